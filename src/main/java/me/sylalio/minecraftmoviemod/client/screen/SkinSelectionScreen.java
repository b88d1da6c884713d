/*
 * Shows the four skin options built in initializeSkins as one row of animated cards and keeps the
 * highlighted one in currentSkinIndex. The constructor builds the list and then preselects the
 * entry whose skin texture equals SkinManager's current choice. A click on a card moves the index
 * and passes that skin texture to SkinManager, while scrolling only moves the index. The click
 * handler and renderSkinGrid each compute the same grid geometry on their own, so a layout change
 * must be made in both. Each frame fills the background, draws the title and the selected name,
 * then draws the cards on top.
 */
package me.sylalio.minecraftmoviemod.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import me.sylalio.minecraftmoviemod.client.SkinOption;
import me.sylalio.minecraftmoviemod.client.manager.SkinManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_757;

@Environment(EnvType.CLIENT)
public class SkinSelectionScreen extends class_437 {
    /**
     * List order defines the indices used by currentSkinIndex, the click handler and the grid; it
     * is filled only by initializeSkins.
     */
    private final List<SkinOption> skinOptions = new ArrayList<>();
    /**
     * Stays 0 when no texture matches; method_25394 reads skinOptions.get(currentSkinIndex), so
     * the list must never be empty.
     */
    private int currentSkinIndex = 0;

    /**
     * With these values the row is 4 * (90 + 30) - 30 = 450 px wide.
     */
    private static final int MODEL_WIDTH = 90;
    private static final int MODEL_HEIGHT = 100;
    private static final int MODEL_SPACING = 30;
    private static final int MODELS_PER_ROW = 4;

    /**
     * Zero point for the pulse and bob animations; both derive their phase from the time elapsed
     * since construction.
     */
    private long startTime;

    /**
     * Colors are ARGB ints, with alpha in the top byte, as the selected card's color built in
     * renderSkinGrid shows.
     */
    private static final int BACKGROUND_COLOR = 0x88000000;
    private static final int CARD_COLOR = 0x99222222;
    private static final int SELECTED_COLOR = 0xAA4A90E2;
    private static final int HOVER_COLOR = 0x77666666;

    public SkinSelectionScreen() {
        super(class_2561.method_30163("Skin Selector"));
        this.initializeSkins();
        this.startTime = System.currentTimeMillis();

        // Preselect the currently selected skin
        class_2960 selectedSkin = SkinManager.getSelectedSkin();
        // Compares against each option's skin texture, not its model texture; a null selection
        // leaves the index at 0.
        if (selectedSkin != null) {
            for (int i = 0; i < skinOptions.size(); i++) {
                if (skinOptions.get(i).getTexture().equals(selectedSkin)) {
                    this.currentSkinIndex = i;
                    // Stops at the first match, so a duplicated texture selects the earliest
                    // entry.
                    break;
                }
            }
        }
    }

    private void initializeSkins() {
        // Add built-in skins (each with a model preview texture)
        skinOptions.add(new SkinOption("Steve",
                new class_2960("minecraftmoviemod", "textures/skins/skin1.png"),
                new class_2960("minecraftmoviemod", "textures/models/model1.png")));

        skinOptions.add(new SkinOption("Natalie",
                new class_2960("minecraftmoviemod", "textures/skins/skin2.png"),
                new class_2960("minecraftmoviemod", "textures/models/model2.png")));

        skinOptions.add(new SkinOption("Garrett",
                new class_2960("minecraftmoviemod", "textures/skins/skin3.png"),
                new class_2960("minecraftmoviemod", "textures/models/model3.png")));

        skinOptions.add(new SkinOption("Dawn",
                new class_2960("minecraftmoviemod", "textures/skins/skin4.png"),
                new class_2960("minecraftmoviemod", "textures/models/model4.png")));
    }

    @Override
    protected void method_25426() {
        // Starting the 100 px button at centerX - 50 centers it horizontally, 30 px above the
        // bottom edge.
        int centerX = this.field_22789 / 2;

        this.method_37063(class_4185.method_46430(class_2561.method_30163("Done"), btn -> this.method_25419())
                .method_46433(centerX - 50, this.field_22790 - 30)
                .method_46437(100, 20)
                .method_46431());
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Check if clicked on a skin grid
        int totalWidth = MODELS_PER_ROW * (MODEL_WIDTH + MODEL_SPACING) - MODEL_SPACING;
        // Example: width 854 gives startX = (854 - 450) / 2 = 202, and height 480 gives startY =
        // 240 - 50 - 20 = 170.
        int startX = (this.field_22789 - totalWidth) / 2;
        int startY = this.field_22790 / 2 - MODEL_HEIGHT / 2 - 20;

        // Only the first MODELS_PER_ROW options are hit-tested, and the loop index is used
        // directly as the list index.
        for (int i = 0; i < Math.min(skinOptions.size(), MODELS_PER_ROW); i++) {
            int modelX = startX + i * (MODEL_WIDTH + MODEL_SPACING);

            // The hit box starts 5 px left of and above the model area; with the example above,
            // card 0 responds to x in [197, 297) and y in [165, 295).
            if (isPointInRegion(modelX - 5, startY - 5, MODEL_WIDTH + 10, MODEL_HEIGHT + 30, mouseX, mouseY)) {
                this.currentSkinIndex = i;
                SkinManager.setSelectedSkin(skinOptions.get(i).getTexture());
                return true;
            }
        }

        // Clicks outside every card fall through to the superclass, so the Done button still
        // receives them.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Positive vertical scroll moves left and negative moves right, clamped to 0 and size - 1;
        // SkinManager is not updated here, only by a click.
        if (verticalAmount > 0 && this.currentSkinIndex > 0) {
            this.currentSkinIndex--;
            return true;
        } else if (verticalAmount < 0 && this.currentSkinIndex < skinOptions.size() - 1) {
            this.currentSkinIndex++;
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Render background
        context.method_25294(0, 0, this.field_22789, this.field_22790, BACKGROUND_COLOR);

        // Drawn after the background fill so the button stays visible, and before the text and
        // cards so they appear on top of it.
        super.method_25394(context, mouseX, mouseY, delta);
        // Render title
        context.method_27534(this.field_22793, class_2561.method_30163("Choose Your Skin"),
                this.field_22789 / 2, 50, 0xFFFFFFFF);

        // Render selected skin name
        String selectedSkinName = skinOptions.get(currentSkinIndex).getName();
        context.method_27534(this.field_22793, class_2561.method_30163("Selected: " + selectedSkinName),
                this.field_22789 / 2, 70, 0xCCCCCC);

        // Render skins in grid
        renderSkinGrid(context, mouseX, mouseY);
    }

    private void renderSkinGrid(class_332 context, int mouseX, int mouseY) {
        long elapsed = System.currentTimeMillis() - startTime;

        // Calculate grid positions
        int totalWidth = MODELS_PER_ROW * (MODEL_WIDTH + MODEL_SPACING) - MODEL_SPACING;
        int startX = (this.field_22789 - totalWidth) / 2;
        int startY = this.field_22790 / 2 - MODEL_HEIGHT / 2 - 20;

        // Render each skin model
        for (int i = 0; i < Math.min(skinOptions.size(), MODELS_PER_ROW); i++) {
            int modelX = startX + i * (MODEL_WIDTH + MODEL_SPACING);
            SkinOption skin = skinOptions.get(i);

            // The highlight comes from currentSkinIndex, so a scrolled-to card highlights without
            // being stored.
            boolean isSelected = i == currentSkinIndex;
            boolean isHovered = isPointInRegion(modelX - 5, startY - 5,
                    MODEL_WIDTH + 10, MODEL_HEIGHT + 30, mouseX, mouseY);

            // Render card background
            int cardColor = CARD_COLOR;
            if (isSelected) {
                // Subtle pulsing effect
                double pulseTime = (elapsed / 2500.0) * Math.PI;
                float pulse = (float)(0.88 + 0.12 * easeInOutSine((Math.sin(pulseTime) + 1) / 2));
                // Alpha ranges from (int)(155 + 35 * 0.88) = 185 up to 190, then is shifted into
                // the top byte above the fixed RGB.
                int alpha = (int)(155 + 35 * pulse);
                cardColor = (alpha << 24) | 0x4A90E2;
            } else if (isHovered) {
                cardColor = HOVER_COLOR;
            }

            // The card extends 5 px beyond the model area on each side and 25 px below it, leaving
            // room for the name.
            drawRoundedRect(context, modelX - 5, startY - 5, MODEL_WIDTH + 10, MODEL_HEIGHT + 25, cardColor);

            // Render border for selected
            if (isSelected) {
                // The border starts 2 px outside the card and is drawn as thickness nested rounded
                // rectangles, each inset one more pixel.
                drawRoundedBorder(context, modelX - 7, startY - 7, MODEL_WIDTH + 14, MODEL_HEIGHT + 29,
                        0xFF4A90E2, 2);
            }

            // Render player model with animation
            renderPlayerModel(context, skin, modelX, startY, elapsed, isSelected);

            // Render skin name below model
            context.method_27534(this.field_22793, class_2561.method_30163(skin.getName()),
                    modelX + MODEL_WIDTH / 2, startY + MODEL_HEIGHT + 5, isSelected ? 0xFFFFFF : 0xCCCCCC);
        }

        // Render scroll indicators
        if (skinOptions.size() > MODELS_PER_ROW) {
            // Left arrow
            if (currentSkinIndex > 0) {
                // The left arrow appears when the index is above 0, and the right arrow when it is
                // below size - MODELS_PER_ROW.
                context.method_27534(this.field_22793, class_2561.method_30163("◀"),
                        startX - 30, startY + MODEL_HEIGHT / 2, 0xFFFFFF);
            }

            // Right arrow
            if (currentSkinIndex < skinOptions.size() - MODELS_PER_ROW) {
                context.method_27534(this.field_22793, class_2561.method_30163("▶"),
                        startX + totalWidth + 20, startY + MODEL_HEIGHT / 2, 0xFFFFFF);
            }

            // Page indicator
            int totalPages = (int) Math.ceil((double) skinOptions.size() / MODELS_PER_ROW);
            // Example: index 5 with 6 options gives page 5 / 4 + 1 = 2 of ceil(6 / 4) = 2.
            int currentPage = (currentSkinIndex / MODELS_PER_ROW) + 1;
            context.method_27534(this.field_22793, class_2561.method_30163(currentPage + " / " + totalPages),
                    this.field_22789 / 2, startY + MODEL_HEIGHT + 35, 0xAAAAAA);
        }
    }

    private void renderPlayerModel(class_332 context, SkinOption skin, int x, int y, long elapsed, boolean isSelected) {
        // Set up the texture shader
        RenderSystem.setShader(class_757::method_34542);
        // A white shader color leaves the texture colors untinted.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        // Subtle vertical oscillation for selected model
        float yOffset = 0;

        if (isSelected) {
            // Very subtle up and down movement
            double timeY = (elapsed / 850.0) * Math.PI;
            // The phase period here is 1700 ms, and the eased value in [0, 1] becomes a vertical
            // offset in [-1.5, 1.5] px.
            yOffset = (float)(easeInOutSine((Math.sin(timeY) + 1) / 2) * 3.0 - 1.5);
        }

        // Pushes a matrix so the translations below affect only this model; the pop at the end
        // restores it.
        context.method_51448().method_22903();
        // Center the model on the card
        context.method_51448().method_22904(x + MODEL_WIDTH / 2.0, y + yOffset + MODEL_HEIGHT / 2.0, 0);
        // Together, the two translations move the origin to (x, y + yOffset), so drawing at 0, 0
        // lands on the card's model area.
        context.method_51448().method_22904(-MODEL_WIDTH / 2.0, -MODEL_HEIGHT / 2.0, 0);

        // Use full body model texture if available, otherwise fall back to skin texture
        class_2960 modelTexture = skin.getModelTexture();
        if (modelTexture != null) {
            // Render the full body model texture from top-left of texture file
            context.method_25293(modelTexture, 0, 0, MODEL_WIDTH, MODEL_HEIGHT,
                    0, 0, MODEL_WIDTH, MODEL_HEIGHT, MODEL_WIDTH, MODEL_HEIGHT);
        } else {
            // Fall back to fixed-size head rendering (not scaled)
            context.method_25293(skin.getTexture(), 13, 0, 64, 64,
                    8, 8, 8, 8, 64, 64); // Head front

            // Draws again over the same spot, so the overlay layer of the skin sits on top of the
            // head.
            context.method_25293(skin.getTexture(), 13, 0, 64, 64,
                    40, 8, 8, 8, 64, 64); // Hat overlay
        }

        // Must pair with the push above, or later drawing would keep this translation.
        context.method_51448().method_22909();
    }

    /**
     * Four overlapping fills produce a rectangle with notched corners; for x = 0, width = 10, the
     * pixels (0,0), (1,0) and (0,1) stay empty while (1,1) is filled by the thin top strip.
     */
    private void drawRoundedRect(class_332 context, int x, int y, int width, int height, int color) {
        // Draw main rectangle
        context.method_25294(x + 2, y, x + width - 2, y + height, color);
        context.method_25294(x, y + 2, x + width, y + height - 2, color);
        context.method_25294(x + 1, y + 1, x + width - 1, y + 2, color);
        context.method_25294(x + 1, y + height - 2, x + width - 1, y + height - 1, color);
    }

    private void drawRoundedBorder(class_332 context, int x, int y, int width, int height, int color, int thickness) {
        // Each layer shrinks by one pixel on every side; thickness 0 draws nothing.
        for (int i = 0; i < thickness; i++) {
            drawRoundedRect(context, x + i, y + i, width - i * 2, height - i * 2, color);
        }
    }

    private boolean isPointInRegion(int x, int y, int width, int height, double pointX, double pointY) {
        // Left and top edges count as inside and right and bottom edges do not, matching half-open
        // fill bounds.
        return pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
    }

    private double easeInOutSine(double x) {
        // Maps 0 to 0, 0.5 to 0.5 and 1 to 1 with zero slope at both ends, which slows the
        // animations at their turning points.
        return -(Math.cos(Math.PI * x) - 1) / 2;
    }
}
