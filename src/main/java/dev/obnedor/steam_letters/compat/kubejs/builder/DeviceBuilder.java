/*
 * Builds a KubeJS-defined steam device as a block, a block entity type and a block item, plus the
 * resource files they need. createObject makes the block and stores it. createAdditionalObjects
 * then registers a block-entity-type builder and the item builder, whose factories both read that
 * stored block, so the block must exist before either factory runs. The block receives a supplier
 * of blockEntityType rather than the value, because the type is built after the block. Fluent
 * setters record the material, model, capacity and tags, and generateAssets, generateLang and
 * generateData turn them into block-state, model, lang and loot-table JSON.
 */
package dev.obnedor.steam_letters.compat.kubejs.builder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.simibubi.create.AllTags;
import com.simibubi.create.foundation.data.SharedProperties;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.api.item.SteamBlockItem;
import dev.obnedor.steam_letters.common.register.SlCapabilities;
import dev.latvian.mods.kubejs.client.LangKubeEvent;
import dev.latvian.mods.kubejs.generator.KubeAssetGenerator;
import dev.latvian.mods.kubejs.generator.KubeDataGenerator;
import dev.latvian.mods.kubejs.registry.AdditionalObjectRegistry;
import dev.latvian.mods.kubejs.registry.BuilderBase;
import dev.latvian.mods.kubejs.typings.Info;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.function.IntSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforgespi.language.IModFileInfo;

/**
 * KubeJS 蒸汽设备构造器的公共基类，持有注册对象与通用的外观、模型、物品、数据字段。
 * 方块实体类型与方块物品经 AdditionalObjectRegistry 作为附加对象注册。
 */
public abstract class DeviceBuilder<B extends Block, E extends BlockEntity, SELF extends DeviceBuilder<B, E, SELF>>
        extends BuilderBase<Block> {

    /**
     * 蒸汽设备方块底面使用的固定纹理，所有材料共用同一张底面
     */
    protected static final String MACHINE_BOTTOM = "steam_letters:block/steam/down";

    /**
     * Set by createObject and read by buildBlockEntityType and buildItem; it is null until
     * createObject has run.
     */
    protected B block;
    protected Item item;
    /**
     * Assigned in buildBlockEntityType, then read through this field by the block's supplier and
     * by every block entity the subclasses create, so it is null before that builder runs.
     */
    protected BlockEntityType<E> blockEntityType;
    /**
     * Created in the constructor so itemTag and tagBoth can add tags before registration; this
     * same instance is later handed to the registry in createAdditionalObjects.
     */
    protected final DeviceItemBuilder itemBuilder;

    /** 默认材料为内置青铜，此时复用包内自带模型 */
    protected ResourceLocation material = SlApis.loadResource("bronze");

    /** 可选的模型路径覆盖，未设置时按 设备目录/材料 取模型 */
    protected ResourceLocation model;

    /** 可选的内部罐容量覆盖，均以毫桶为单位；未设置时使用各设备自身默认容量 */
    protected Integer capacity;

    protected double strength;
    protected double speed;

    /// 当前未使用
    protected double consumption;

    /**
     * Every device starts with the pickaxe, stone-tool and Create wrench-pickup block tags, and
     * subclass constructors add their own tags on top of these.
     */
    protected DeviceBuilder(ResourceLocation id) {
        super(id);
        this.itemBuilder = new DeviceItemBuilder(id, this::buildItem);
        tag(BlockTags.MINEABLE_WITH_PICKAXE.location(),
                BlockTags.NEEDS_STONE_TOOL.location(),
                AllTags.AllBlockTags.WRENCH_PICKUP.tag.location());
    }

    /** 返回子类的 this，用于下方共享分组方法的链式调用 */
    protected abstract SELF self();

    @Override
    public Block createObject() {
        // The properties come from createProperties, which subclasses may override; the block
        // stored here is the one the block entity type and the item are both bound to.
        this.block = createBlock(createProperties());
        return block;
    }

    public void createAdditionalObjects(AdditionalObjectRegistry registry) {
        // The type builder calls back into buildBlockEntityType, so the type and its capability
        // hook only appear when the registry builds this entry, after the block exists.
        registry.add(Registries.BLOCK_ENTITY_TYPE, new DeviceBlockEntityTypeBuilder(id, this::buildBlockEntityType));
        registry.add(Registries.ITEM, itemBuilder);
    }

    // ==================== Tags ====================
    // 方块与方块物品的标签各自独立，可分别添加也可同时添加

    @Info("Tags the block only (data/<ns>/tags/blocks)")
    public SELF blockTag(ResourceLocation tag) {
        // This is the inherited block-tag call; the item builder keeps its own separate tag set,
        // so tagging the block does not tag the item.
        tag(tag);
        return self();
    }

    @Info("Tags the block item only (data/<ns>/tags/items)")
    public SELF itemTag(ResourceLocation tag) {
        itemBuilder.tag(tag);
        return self();
    }

    @Info("Tags both the block and the block item")
    public SELF tagBoth(ResourceLocation tag) {
        tag(tag);
        itemBuilder.tag(tag);
        return self();
    }

    protected BlockEntityType<E> buildBlockEntityType() {
        // The block created earlier becomes the only valid block for this type, and the null
        // argument is the datafixer type.
        var type = BlockEntityType.Builder.<E>of(this::createBlockEntity, block).build(null);
        // Stored before the capability hook is queued so createBlockEntity and the block's
        // supplier both see the built type.
        this.blockEntityType = type;
        // 能力注册推迟到 RegisterCapabilitiesEvent 触发时执行
        SlCapabilities.addDynamic(event -> registerCapability(event, type));
        return type;
    }

    /** 注册本类型的方块能力，默认无操作，由子类重写 */
    protected void registerCapability(RegisterCapabilitiesEvent event, BlockEntityType<E> type) {
    }

    protected Item buildItem() {
        // Wraps the block that is already created; the item builder's factory calls this, so it
        // also depends on createObject having run first.
        this.item = new SteamBlockItem(block, new Item.Properties());
        return item;
    }

    // ==================== 外观与模型 ====================

    @Info("Material. Determines the default model and texture directory. Defaults to steam_letters:bronze")
    public SELF material(ResourceLocation material) {
        // Only a real change triggers onAppearanceChanged, so passing the current material again
        // does nothing; a null argument throws NullPointerException.
        if (!material.equals(this.material)) {
            this.material = material;
            onAppearanceChanged();
        }
        return self();
    }

    @Info("Full model path. When omitted it is derived from the device directory and the material")
    public SELF model(ResourceLocation model) {
        // Because model starts as null, the first non-null call always counts as a change; passing
        // null throws NullPointerException rather than clearing the override.
        if (!model.equals(this.model)) {
            this.model = model;
            onAppearanceChanged();
        }
        return self();
    }

    /**
     * 回调：材料或自定义模型变更后调用，默认无操作
     */
    protected void onAppearanceChanged() {
    }

    // ==================== 内部罐容量 ====================

    @Info("Internal tank capacity in mB. When omitted the device default is used")
    public SELF capacity(int capacity) {
        this.capacity = capacity;
        return self();
    }

    /**
     * 返回容量供应器：未设置 capacity 时回退到给定的默认值
     */
    protected IntSupplier capacityOr(IntSupplier fallback) {
        // The method reference reads capacity right now, so a later capacity() call does not
        // change a supplier that was already handed out, while the fallback is run each time it is
        // asked. Example: capacity(500) followed by capacityOr(() -> 1000) yields 500, and with no
        // capacity call it yields 1000.
        return capacity == null ? fallback : capacity::intValue;
    }

    // ==================== 资源生成 ====================

    public void generateAssets(KubeAssetGenerator generator) {
        // Models are written first, then the block state and the item model, which both point at
        // the baseModel() id.
        generateBlockModels(generator);
        generateBlockState(generator);
        generateItemModel(generator);
    }

    public void generateLang(LangKubeEvent event) {
        // Example: the id steam_letters:bronze_coal_fluid_burner gives the key
        // block.steam_letters.bronze_coal_fluid_burner with the value Bronze Coal Fluid Burner.
        event.add(id.getNamespace(), id.toLanguageKey("block"), displayName(id.getPath()));
    }

    public void generateData(KubeDataGenerator generator) {
        generator.json(newID("loot_table/blocks/", ""), createLootTable());
    }


    /**
     * 生成自掉落战利品表，方块破坏时直接掉落对应方块物品
     */
    private JsonObject createLootTable() {
        JsonObject entry = new JsonObject();
        // The single entry drops the block's own item, looked up by the block id.
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", id.toString());

        JsonArray entries = new JsonArray();
        entries.add(entry);

        JsonObject condition = new JsonObject();
        // With this condition, a block destroyed by an explosion may drop nothing.
        condition.addProperty("condition", "minecraft:survives_explosion");
        JsonArray conditions = new JsonArray();
        conditions.add(condition);

        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", 1.0);
        pool.addProperty("bonus_rolls", 0.0);
        pool.add("conditions", conditions);
        pool.add("entries", entries);

        JsonArray pools = new JsonArray();
        pools.add(pool);

        JsonObject table = new JsonObject();
        table.addProperty("type", "minecraft:block");
        table.add("pools", pools);
        // Gives the table its own random sequence in the block's namespace, for example
        // steam_letters:blocks/fluid_burner.
        table.addProperty("random_sequence", id.getNamespace() + ":blocks/" + id.getPath());
        return table;
    }

    // ==================== 子类契约 ====================

    /**
     * 设备模型的目录路径，如 "block/steam/fluid_burner"
     */
    protected abstract String devicePath();

    /**
     * 由子类创建具体方块实例
     */
    protected abstract B createBlock(BlockBehaviour.Properties properties);

    /**
     * 由子类创建方块实体
     */
    protected abstract E createBlockEntity(BlockPos pos, BlockState state);

    // ==================== 方块状态与模型 ====================

    /**
     * 仅提供单个无方向变体
     */
    protected void generateBlockState(KubeAssetGenerator generator) {
        JsonObject variant = new JsonObject();
        // The empty variant key matches every block state, since the generated block state defines
        // no properties.
        variant.addProperty("model", modelId(baseModel()));

        JsonObject variants = new JsonObject();
        variants.add("", variant);

        writeBlockState(generator, variants);
    }

    /**
     * 默认按父模型 cube_bottom_top 生成方块模型，包含顶/底/侧纹理；需要其他模型的设备可重写本方法
     */
    protected void generateBlockModels(KubeAssetGenerator generator) {
        // Example: with material mymod:steel and no model override, path is
        // block/steam/fluid_burner/steel and the side texture resolves to
        // mymod:block/steam/fluid_burner/steel/side.
        String path = baseModel();

        JsonObject textures = new JsonObject();
        textures.addProperty("particle", textureId(path, "side"));
        // The bottom always points into the steam_letters namespace, whatever the material is.
        textures.addProperty("bottom", MACHINE_BOTTOM);
        textures.addProperty("top", textureId(path, "top"));
        textures.addProperty("side", textureId(path, "side"));

        JsonObject model = new JsonObject();
        model.addProperty("parent", "minecraft:block/cube_bottom_top");
        model.add("textures", textures);

        // Written at models/<path> in modelNamespace(), which is the same id that modelId(path)
        // names in the block state.
        generator.json(modelLocation(path), model);
    }

    /**
     * 物品模型，默认指向方块模型；需要其他形式的设备可重写
     */
    protected String itemModel() {
        return baseModel();
    }

    protected void generateItemModel(KubeAssetGenerator generator) {
        JsonObject model = new JsonObject();
        // The item model only names a parent, so the item renders with whatever model itemModel()
        // returns.
        model.addProperty("parent", modelId(itemModel()));
        generator.json(itemModelLocation(), model);
    }

    /**
     * 是否为内置材料 steam_letters:bronze，此时模型由包内自带
     */
    protected boolean usesBuiltinModel() {
        // Both parts must match, so steam_letters:steel or mymod:bronze still count as custom
        // materials.
        return "steam_letters".equals(material.getNamespace()) && "bronze".equals(material.getPath());
    }

    /**
     * 以包内自带的模型模板为基础生成设备模型：读取 assets/steam_letters/models/&lt;template&gt;.json，
     * 移除其中的 credit 字段，把 texturePatterns 中的 %s 替换为材料名作为纹理，
     * 再写入 modelNamespace() 下的 models/&lt;path&gt;.json
     */
    protected void generateModel(KubeAssetGenerator generator, String path, String template,
                                 Map<String, String> texturePatterns) {
        // The template keeps its other fields, but its textures object is replaced in full below,
        // so any template texture not named in texturePatterns is dropped.
        JsonObject model = loadTemplateModel(template);

        JsonObject textures = new JsonObject();
        texturePatterns.forEach((key, pattern) -> textures.addProperty(
                key, modelNamespace() + ":" + pattern.replace("%s", material.getPath())));
        model.add("textures", textures);

        generator.json(ResourceLocation.fromNamespaceAndPath(modelNamespace(), "models/" + path), model);
    }

    /**
     * 读取包内自带的模型模板，并移除其中的 credit 字段
     */
    private static JsonObject loadTemplateModel(String template) {
        String path = "/assets/steam_letters/models/" + template + ".json";
        // Try-with-resources closes whichever stream openTemplateModel returned; getAsJsonObject
        // throws if the template's root is not a JSON object.
        try (InputStream stream = openTemplateModel(path, template)) {
            JsonObject model = JsonParser.parseReader(
                    new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
            model.remove("credit");
            return model;
        } catch (IOException e) {
            // Read errors are rethrown unchecked, so generation stops with the template path in
            // the message.
            throw new IllegalStateException("Failed to read model template " + path, e);
        }
    }

    private static InputStream openTemplateModel(String path, String template) throws IOException {
        // The leading slash makes the lookup start at the classpath root instead of this class's
        // package.
        InputStream stream = DeviceBuilder.class.getResourceAsStream(path);
        if (stream != null) {
            return stream;
        }

        // 类加载器中找不到时，改为从本模组的模组文件中读取模板
        IModFileInfo modFile = ModList.get().getModFileById("steam_letters");
        // This is null when no mod with that id is loaded, and then the lookup falls through to
        // the exception below.
        if (modFile != null) {
            Path file = modFile.getFile().findResource(
                    "assets", "steam_letters", "models", template + ".json");
            if (file != null) {
                return Files.newInputStream(file);
            }
        }

        // A missing template is thrown as IllegalStateException, not IOException, so the catch in
        // loadTemplateModel passes it on unwrapped.
        throw new IllegalStateException("Missing model template " + path);
    }

    // ==================== 默认属性 ====================

    /**
     * 默认复制 Create 的软金属属性，不遮挡视线并使用灯笼音效
     */
    protected BlockBehaviour.Properties createProperties() {
        // ofFullCopy takes every behaviour setting from Create's soft-metal properties before the
        // two overrides are applied.
        return BlockBehaviour.Properties.ofFullCopy(SharedProperties.softMetal())
                .noOcclusion()
                .sound(SoundType.LANTERN);
    }

    // ==================== 路径与 ID 工具 ====================

    /**
     * 模型资源的命名空间：设置了自定义模型时取模型的命名空间，否则取材料的命名空间
     */
    protected String modelNamespace() {
        // A model override takes precedence over the material.
        ResourceLocation source = model != null ? model : material;
        return source.getNamespace();
    }

    protected String baseModel() {
        // Example: model mymod:block/custom gives block/custom; with no override and material
        // mymod:steel it gives devicePath() + /steel.
        return model != null
                ? model.getPath()
                : devicePath() + "/" + material.getPath();
    }

    protected String modelId(String path) {
        return modelNamespace() + ":" + path;
    }

    protected String textureId(String basePath, String part) {
        return modelNamespace() + ":" + basePath + "/" + part;
    }

    protected ResourceLocation modelLocation(String path) {
        return ResourceLocation.fromNamespaceAndPath(modelNamespace(), "models/" + path);
    }

    protected void writeBlockState(KubeAssetGenerator generator, JsonObject variants) {
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        // The block-state and item-model paths come from the block id, not from modelNamespace(),
        // so they always sit in the block's own namespace.
        generator.json(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blockstates/" + id.getPath()), json);
    }

    protected ResourceLocation itemModelLocation() {
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "models/item/" + id.getPath());
    }

    /**
     * 将注册名路径转换为显示名，如 bronze_coal_fluid_burner -> Bronze Coal Fluid Burner
     */
    protected String displayName(String path) {
        StringBuilder result = new StringBuilder();
        // Empty pieces from leading, trailing or doubled underscores are skipped, so _a__b_
        // becomes A B, and an empty path gives an empty name.
        for (String word : path.split("_")) {
            if (word.isEmpty()) {
                continue;
            }
            if (!result.isEmpty()) {
                result.append(' ');
            }
            // Only the first letter is upper-cased, and the rest of each word keeps its case.
            result.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return result.toString();
    }
}
