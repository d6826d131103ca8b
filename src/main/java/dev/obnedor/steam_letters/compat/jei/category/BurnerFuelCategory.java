/*
 * Lays out and draws one JEI page for a burner fuel. The page has the fuel slot, hidden steam
 * outputs, a rendered lit burner, the heat level and the burn time in seconds. Subclasses provide
 * the fuel slot and the burner block. A static identity map, filled by the plugin through
 * bindRecipeId, supplies each recipe's id for the slot tooltip and getRegistryName.
 */
package dev.obnedor.steam_letters.compat.jei.category;

import com.mojang.math.Axis;
import com.simibubi.create.compat.jei.category.animations.AnimatedKinetics;
import com.simibubi.create.content.processing.recipe.HeatCondition;
import com.simibubi.create.foundation.gui.AllGuiTextures;

import dev.obnedor.steam_letters.api.SlTranKeys;
import dev.obnedor.steam_letters.common.block.burner.AbstractBurnerBlock;
import dev.obnedor.steam_letters.common.recipe.type.IBurnerFuelRecipe;
import dev.obnedor.steam_letters.common.register.SlFluids;

import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.createmod.catnip.gui.element.GuiGameElement;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BurnerFuelCategory<R extends IBurnerFuelRecipe> implements IRecipeCategory<R> {
    // ==================== 布局 ====================

    private static int width = 177;
    /**
     * Page size in GUI pixels; the x positions below are computed from width in declaration order.
     */
    private static int height = 56;

    /**
     * JEI 对配方 ID 的显示键
     */
    private static final String RECIPE_ID_KEY = "jei.tooltip.recipe.id";
    /**
     * 燃料槽位置
     */
    private static int fuelSlotX = width / 2 - 16;
    /**
     * With width 177, integer division gives fuelSlotX = 88 - 16 = 72, while arrowX and burnerX
     * are both 88 + 3 = 91.
     */
    private static int fuelSlotY = 3;
    /**
     * 向下箭头位置
     */
    private static int arrowX = width / 2 + 3;
    private static int arrowY = 8;
    /**
     * 发光条位置
     */
    private static int lightX = 81;
    private static int lightY = 38;
    /**
     * 燃烧器位置
     */
    private static int burnerX = width / 2 + 3;
    private static int burnerY = 5;

    /**
     * Scale applied to the rendered block model.
     */
    private static double burnerScale = 21.0;

    /**
     * Vertical offset of the block in the element's local space, applied through atLocal before
     * scaling.
     */
    private static double burnerLocalY = 1.8;

    /**
     * 热量条位置
     */
    private static int heatBarX = 4;
    private static int heatBarY = 30;

    /**
     * 热量文字的横坐标，以及热量文字与时间文字的纵坐标
     */
    private static int heatTextX = 9;
    private static int textY = 36;

    /**
     * 时间文字距右边缘的间距
     */
    private static int timeMargin = 8;

    /**
     * 热量文字颜色（沿用 Create 热量等级的配色）
     */
    private static int heatedColor = HeatCondition.HEATED.getColor();
    private static int superheatedColor = HeatCondition.SUPERHEATED.getColor();
    private static int timeColor = 0x404040;

    // ==================== 字段 ====================

    private final RecipeType<R> type;
    private final Component title;
    private final IDrawable icon;
    private final IDrawableStatic slotBackground;

    /**
     * Keyed by instance identity rather than equals, so two recipes with equal contents still keep
     * their own ids.
     */
    private static final Map<Object, ResourceLocation> RECIPE_IDS = new IdentityHashMap<>();

    protected BurnerFuelCategory(RecipeType<R> type, Component title, IDrawable icon, IGuiHelper guiHelper) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        // Fuel slot background made from Create's JEI slot texture.
        this.slotBackground = guiHelper.createDrawable(
                AllGuiTextures.JEI_SLOT.getLocation(),
                AllGuiTextures.JEI_SLOT.getStartX(),
                AllGuiTextures.JEI_SLOT.getStartY(),
                AllGuiTextures.JEI_SLOT.getWidth(),
                AllGuiTextures.JEI_SLOT.getHeight()
        );
    }

    @Override
    public @NotNull RecipeType<R> getRecipeType() {
        return this.type;
    }

    @Override
    public @NotNull Component getTitle() {
        return this.title;
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setRecipe(@NotNull IRecipeLayoutBuilder builder, @NotNull R recipe, @NotNull IFocusGroup focuses) {
        // A null slot means the recipe has no fuel to show; the hidden outputs are still added.
        var fuelSlot = this.addFuelSlot(builder, recipe, fuelSlotX, fuelSlotY);
        // Both steam fluids and their buckets are hidden outputs with the recipe's steam amount,
        // whatever its heat level, so looking up either fluid or bucket finds these pages.
        builder.addInvisibleIngredients(RecipeIngredientRole.OUTPUT)
                .addFluidStack(SlFluids.STEAM.getSource(), recipe.getSteamAmount())
                .addFluidStack(SlFluids.SUPERHEATED_STEAM.getSource(), recipe.getSteamAmount())
                .addItemLike(SlFluids.STEAM.get().getBucket())
                .addItemLike(SlFluids.SUPERHEATED_STEAM.get().getBucket());

        if (fuelSlot != null) {
            // 燃料槽使用 Create 的 JEI 槽位贴图
            fuelSlot.setBackground(this.slotBackground, -1, -1);

            // 附加配方 ID
            var recipeId = getRecipeId(recipe);
            // Recipes that were never bound get no id line in the tooltip.
            if (recipeId != null) {
                fuelSlot.addRichTooltipCallback((slotView, tooltip) ->
                        tooltip.add(Component.translatable(RECIPE_ID_KEY, recipeId.toString())
                                .withStyle(ChatFormatting.DARK_GRAY))
                );
            }
        }
    }

    /**
     * 为配方绑定 ID，供 JEI 查询。
     */
    public static void bindRecipeId(@NotNull Object recipe, @NotNull ResourceLocation recipeId) {
        RECIPE_IDS.put(recipe, recipeId);
    }

    @Nullable
    public static ResourceLocation getRecipeId(@NotNull Object recipe) {
        return RECIPE_IDS.get(recipe);
    }

    /**
     * 返回为该配方绑定的 ID
     */
    @Override
    public @Nullable ResourceLocation getRegistryName(@NotNull R recipe) {
        return getRecipeId(recipe);
    }

    /**
     * 添加燃料槽位
     */
    protected abstract @Nullable IRecipeSlotBuilder addFuelSlot(@NotNull IRecipeLayoutBuilder builder,
                                                                @NotNull R recipe,
                                                                int x, int y);

    /**
     * 获取用于渲染的燃烧器
     */
    public abstract Block getBurnerBlock();

    @Override
    public void draw(@NotNull R recipe, @NotNull IRecipeSlotsView slotsView,
                     @NotNull GuiGraphics graphics, double mouseX, double mouseY) {
        var font = Minecraft.getInstance().font;
        // Draw order decides overlap: light strip, burner, arrow, heat bar, then text on top.
        AllGuiTextures.JEI_LIGHT.render(graphics, lightX, lightY);
        this.renderBurnerBlock(graphics);
        AllGuiTextures.JEI_DOWN_ARROW.render(graphics, arrowX, arrowY);
        AllGuiTextures.JEI_HEAT_BAR.render(graphics, heatBarX, heatBarY);
        // Superheated recipes use Create's superheated color and label; all others show the heated
        // label.
        if (recipe.isSuperheated()) {
            var heatText = Component.translatable(SlTranKeys.langKey(SlTranKeys.JEI_SUPERHEATED));
            graphics.drawString(font, heatText, heatTextX, textY, superheatedColor, false);
        } else {
            var heatText = Component.translatable(SlTranKeys.langKey(SlTranKeys.JEI_HEATED));
            graphics.drawString(font, heatText, heatTextX, textY, heatedColor, false);
        }

        // Time is in ticks at 20 per second, e.g. 1600 ticks gives "80.0s"; Locale.ROOT keeps the
        // decimal point as a dot in every locale.
        var seconds = recipe.getTime() / 20.0;
        var timeText = Component.literal(String.format(Locale.ROOT, "%.1fs", seconds));
        var timeWidth = font.width(timeText);
        // Right-aligned: x = 177 - 8 - text width, so longer times grow to the left.
        graphics.drawString(font, timeText, width - timeMargin - timeWidth, textY, timeColor, false);
    }

    private void renderBurnerBlock(@NotNull GuiGraphics graphics) {
        // Each property is set only if the state has it, so burner blocks without FACING or LIT
        // still render.
        var state = this.getBurnerBlock().defaultBlockState();

        if (state.hasProperty(AbstractBurnerBlock.FACING)) {
            state = state.setValue(AbstractBurnerBlock.FACING, Direction.NORTH);
        }
        if (state.hasProperty(AbstractBurnerBlock.LIT)) {
            state = state.setValue(AbstractBurnerBlock.LIT, true);
        }

        var matrixStack = graphics.pose();
        matrixStack.pushPose();
        // A z of 200 puts the block in front of the page's flat textures.
        matrixStack.translate(burnerX, burnerY, 200.0f);
        matrixStack.mulPose(Axis.XP.rotationDegrees(-15.5f));
        matrixStack.mulPose(Axis.YP.rotationDegrees(22.5f));
        GuiGameElement.of(state)
                .lighting(AnimatedKinetics.DEFAULT_LIGHTING)
                .atLocal(0.05d, burnerLocalY, 0)
                .scale(burnerScale)
                .render(graphics);
        // Popping restores the pose, so the arrow and text drawn afterward are not rotated or
        // moved.
        matrixStack.popPose();
    }
}
