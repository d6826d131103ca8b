/*
 * Collects in-code fuel recipes keyed by id and merges them into the server's RecipeManager.
 * register and remove edit PENDING and, while a server exists, re-run inject on the server thread.
 * init hooks a reload listener so that each data reload also ends with an inject. inject rebuilds
 * the recipe set from the manager's current recipes, minus those it added last time as tracked in
 * INJECTED, then adds each pending recipe whose conditions pass. conditionContext is captured at
 * each reload, so ICondition checks made by builders use that reload's context.
 */
package dev.obnedor.steam_letters.api.recipe;

import dev.obnedor.steam_letters.CreateLettersSteam;
import dev.obnedor.steam_letters.common.recipe.SimpleRecipeTypeInfo;
import dev.obnedor.steam_letters.common.register.SlRecipeTypes;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * 配方构建器的统一入口与注册中心
 *
 * <p>通过本类获取各配方类型的构造器，注册的配方会在 {@link AddReloadListenerEvent}
 * 添加的重载监听器中注入到服务端的 {@link RecipeManager}；
 * 服务器运行期间注册或移除配方时会立即重新注入</p>
 *
 * <p>配方 id 未显式指定命名空间时默认为 {@code steam_letters}</p>
 *
 * <pre>{@code
 * SlRecipeBuilders.solidFuel("coal_coke")
 *     .item("minecraft:coal_coke")
 *     .time(200)
 *     .register();
 * }</pre>
 */
public class SlRecipeBuilders {
    /**
     * Insertion-ordered, so recipes are merged in registration order. Re-registering an existing
     * id replaces its entry but keeps its original position.
     */
    private static final Map<ResourceLocation, SlRecipePending> PENDING = new LinkedHashMap<>();
    /**
     * Holds the ids added by the latest inject. They are stripped from the manager's recipes
     * before the next merge, so removed or changed recipes do not linger.
     */
    private static final Set<ResourceLocation> INJECTED = new LinkedHashSet<>();

    /**
     * Stays EMPTY until the first reload, so conditions tested before then see an empty context.
     */
    private static ICondition.IContext conditionContext = ICondition.IContext.EMPTY;
    private static boolean initialized;

    /**
     * 初始化构建器，重复调用无效
     *
     * <p>注册一个 {@link AddReloadListenerEvent} 监听器，使配方在每次重载时
     * 注入到服务端的 {@link RecipeManager}</p>
     */
    public static void init() {
        // Guards against adding the reload listener more than once.
        if (initialized) return;
        initialized = true;

        NeoForge.EVENT_BUS.addListener(SlRecipeBuilders::onAddReloadListeners);
    }

    /**
     * 固体燃料配方构造器
     *
     * @param name 配方名称，无命名空间则默认为 {@code steam_letters}
     * @return 固体燃料配方构造器
     */
    public static SolidFuelRecipeBuilder solidFuel(String name) {
        return new SolidFuelRecipeBuilder(recipeId(SlRecipeTypes.SOLID_FUEL, name));
    }

    /**
     * 固体燃料配方构造器
     *
     * @param id 完整配方 id
     * @return 固体燃料配方构造器
     */
    public static SolidFuelRecipeBuilder solidFuel(ResourceLocation id) {
        return new SolidFuelRecipeBuilder(id);
    }

    /**
     * 液体燃料配方构造器
     *
     * @param name 配方名称，无命名空间则默认为 {@code steam_letters}
     * @return 液体燃料配方构造器
     */
    public static FluidFuelRecipeBuilder fluidFuel(String name) {
        return new FluidFuelRecipeBuilder(recipeId(SlRecipeTypes.FLUID_FUEL, name));
    }

    /**
     * 液体燃料配方构造器
     *
     * @param id 完整配方 id
     * @return 液体燃料配方构造器
     */
    public static FluidFuelRecipeBuilder fluidFuel(ResourceLocation id) {
        return new FluidFuelRecipeBuilder(id);
    }

    /**
     * 移除已注册的配方，服务器运行时立即生效
     *
     * @param id 配方 id
     */
    public static synchronized void remove(ResourceLocation id) {
        // Removing an id that was never registered changes nothing, but a running server still
        // gets a fresh merge.
        PENDING.remove(id);
        injectIfRunning();
    }

    /**
     * 将一个待注入配方加入队列，同 id 的配方会被替换
     *
     * @param id        配方 id
     * @param factory   构建配方
     * @param conditions 注入前配方必须满足的条件
     * @return 配方 id
     */
    static synchronized ResourceLocation register(ResourceLocation id, Supplier<RecipeHolder<?>> factory,
                                                  List<BooleanSupplier> conditions) {
        // The conditions list is copied, so later when... calls on the builder do not affect this
        // entry. The factory is still called lazily at every inject.
        PENDING.put(id, new SlRecipePending(factory, List.copyOf(conditions)));
        injectIfRunning();
        return id;
    }

    /**
     * 当配方校验给出错误时对其进行报告
     *
     * <p>仅记录警告，不会中止加载</p>
     *
     * @param id     配方 id
     * @param errors 校验错误
     */
    static void report(ResourceLocation id, List<String> errors) {
        // Only logs. The caller still returns the recipe holder, so an invalid recipe is injected
        // anyway.
        if (!errors.isEmpty()) {
            CreateLettersSteam.LOGGER.warn("in-code recipe {} is invalid: {}", id, String.join(" ", errors));
        }
    }

    /**
     * 针对本次加载上下文评估一个 Neo 条件
     *
     * @param condition Neo 条件
     * @return 条件是否通过
     */
    static boolean test(ICondition condition) {
        return condition.test(conditionContext);
    }

    private static ResourceLocation recipeId(SimpleRecipeTypeInfo<?> type, String name) {
        String namespace = "steam_letters";
        String path = name;

        // Splits at the first colon, for example "mymod:oil" gives namespace "mymod" and path
        // "oil". A name without a colon keeps steam_letters. The final path is prefixed with the
        // recipe type's path and a slash.
        int split = name.indexOf(':');
        if (split >= 0) {
            namespace = name.substring(0, split);
            path = name.substring(split + 1);
        }

        return ResourceLocation.fromNamespaceAndPath(
            namespace, type.getId().getPath() + "/" + path);
    }

    private static void onAddReloadListeners(AddReloadListenerEvent event) {
        // Stored before the injector is added, so the inject that runs later in this reload tests
        // conditions against this context.
        conditionContext = event.getConditionContext();
        // Each reload gets an injector bound to that reload's RecipeManager.
        event.addListener(new SlRecipeInjector(event.getServerResources().getRecipeManager()));
    }

    /**
     * 若服务器正在运行，则在服务端线程上重新注入已注册的配方
     *
     * @see #register(ResourceLocation, Supplier, List)
     * @see #remove(ResourceLocation)
     */
    private static void injectIfRunning() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no server there is nothing to update now; the next reload picks up the change.
        if (server == null) return;

        // inject touches the live RecipeManager, so calls from other threads are queued onto the
        // server thread with execute.
        if (server.isSameThread()) {
            inject(server.getRecipeManager());
        } else {
            server.execute(() -> inject(server.getRecipeManager()));
        }
    }

    /**
     * 将已注册且条件通过的配方合并到
     * 所给的 {@link RecipeManager} 中
     *
     * @param manager 配方管理器
     */
    public static synchronized void inject(RecipeManager manager) {
        // 以管理器现有的配方为基础，去掉上次注入的条目，
        // 使已移除或已更改的配方不会残留
        Map<ResourceLocation, RecipeHolder<?>> merged = new LinkedHashMap<>();
        // Starts from the manager's current recipes, dropping the ones this class injected last
        // time.
        for (RecipeHolder<?> holder : manager.getRecipes()) {
            if (!INJECTED.contains(holder.id())) merged.put(holder.id(), holder);
        }

        Set<ResourceLocation> applied = new LinkedHashSet<>();
        int skipped = 0;
        for (Map.Entry<ResourceLocation, SlRecipePending> entry : PENDING.entrySet()) {
            // Conditions are re-evaluated on every inject, so a recipe skipped now can be injected
            // after a later reload.
            if (!entry.getValue().passes()) {
                skipped++;
                continue;
            }

            // A recipe whose factory threw is left out without being counted in skipped.
            RecipeHolder<?> holder = build(entry.getKey(), entry.getValue());
            if (holder == null) continue;

            // A pending recipe whose id matches an existing recipe overrides it.
            merged.put(entry.getKey(), holder);
            applied.add(entry.getKey());
        }

        // 本次没有注入且此前也未注入时，无需替换配方
        if (applied.isEmpty() && INJECTED.isEmpty()) return;

        // Only recipes that were actually built are recorded, so the next inject strips exactly
        // these.
        INJECTED.clear();
        INJECTED.addAll(applied);

        manager.replaceRecipes(merged.values());
        CreateLettersSteam.LOGGER.info("in-code recipes: {} injected, {} skipped by condition",
            applied.size(), skipped);
    }

    private static RecipeHolder<?> build(ResourceLocation id, SlRecipePending pending) {
        try {
            // Only RuntimeException is caught and logged; the recipe then yields null so the other
            // recipes still load.
            return pending.getFactory().get();
        } catch (RuntimeException exception) {
            CreateLettersSteam.LOGGER.error("in-code recipe {} could not be built", id, exception);
            return null;
        }
    }
}
