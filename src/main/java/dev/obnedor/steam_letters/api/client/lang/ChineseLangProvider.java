package dev.obnedor.steam_letters.api.client.lang;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.providers.ProviderType;
import com.tterrag.registrate.providers.RegistrateProvider;

import net.minecraft.data.PackOutput;
import net.neoforged.fml.LogicalSide;
import net.neoforged.neoforge.common.data.LanguageProvider;

/**
 * 供模块自己组织 {@code zh_cn} 语言 datagen 的薄子类
 *
 * <p>父类直接使用 {@code LanguageProvider}，并通过 {@code ILangSugar} 提供便捷的命名方法
 */
public class ChineseLangProvider extends LanguageProvider implements RegistrateProvider, ILangSugar {
    /**
     * 最小化 provider type：只负责构造本 provider，不额外引入其它上下文状态
     */
    public static final ProviderType<ChineseLangProvider> TYPE = ProviderType
            .registerProvider("lang_zh_cn",
                    context -> new ChineseLangProvider(context.parent(), context.output()));

    /**
     * 保存 owner，供 {@link #addTranslations()} 回调 Registrate
     */
    private final AbstractRegistrate<?> owner;

    /**
     * 构造最小化 {@code zh_cn} datagen provider
     *
     * @param owner Registrate owner
     * @param output the datagen pack output
     */
    public ChineseLangProvider(AbstractRegistrate<?> owner, PackOutput output) {
        // The parent is given the owner's mod id and the locale "zh_cn", so every entry goes into
        // that mod's zh_cn file.
        super(output, owner.getModid(), "zh_cn");
        this.owner = owner;
    }

    /**
     * 模块内的中文翻译 datagen 统一在客户端侧运行
     *
     * @return {@code LogicalSide.CLIENT}
     */
    @Override
    public LogicalSide getSide() {
        // Registrate runs this provider only when it gathers client-side data.
        return LogicalSide.CLIENT;
    }

    /**
     * 把控制权交回 Registrate 的遍历逻辑
     *
     * <p>这里故意保持很薄：
     *
     * <ol>
     *   <li>自己不写任何具体名字</li>
     *   <li>自己也不做自动 fallback</li>
     * </ol>
     */
    @Override
    protected void addTranslations() {
        // Entries come only from generators registered against TYPE, which Registrate calls back
        // with this provider. Nothing is added here by itself and there is no fallback, so a name
        // with no TYPE callback is absent from zh_cn.
        owner.genData(TYPE, this);
    }
}
