/*
 * Supplies English translations during data generation by handing itself back to the owning
 * Registrate, which runs its registered lang callbacks. Those callbacks fill entries through add,
 * and the ILangSugar helpers turn items, blocks and fluids into description-id keys.
 */
package dev.obnedor.steam_letters.api.client.lang;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.providers.ProviderType;
import com.tterrag.registrate.providers.RegistrateLangProvider;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class EnglishLangProvider extends RegistrateLangProvider implements ILangSugar {
    /**
     * 以 {@code lang} 为名注册的英文语言 provider 类型
     */
    public static final ProviderType<EnglishLangProvider> TYPE = ProviderType
            .register("lang", (parent, event) -> new EnglishLangProvider(parent, event.getGenerator().getPackOutput()));

    /**
     * Registrate lang provider 也需要保存自己的 owner，供 {@link #addTranslations()} 回调
     */
    private final AbstractRegistrate<?> owner;

    public EnglishLangProvider(AbstractRegistrate<?> parent, PackOutput output) {
        super(parent, output);
        this.owner = parent;
    }

    /**
     * Walks ProviderType.LANG rather than this class's own TYPE, so the callbacks registered under
     * the standard lang type are the ones that run here.
     */
    @Override
    protected void addTranslations() {
        // 翻译条目统一交给 Registrate 的 LANG 数据遍历
        owner.genData(ProviderType.LANG, this);
    }
}
