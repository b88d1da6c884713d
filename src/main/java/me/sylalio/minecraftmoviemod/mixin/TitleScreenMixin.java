package me.sylalio.minecraftmoviemod.mixin;

import me.sylalio.minecraftmoviemod.client.screen.SettingsScreen;
import me.sylalio.minecraftmoviemod.client.screen.SkinSelectionScreen;
import me.sylalio.minecraftmoviemod.config.Config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_442.class)
public abstract class TitleScreenMixin extends class_437 {
    protected TitleScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "init", at = @At("RETURN"))
    private void addCustomButtons(CallbackInfo ci) {
        // Add skin selection and settings buttons on the main menu
        int buttonWidth = 120;
        int buttonHeight = 20;
        int buttonX = field_22789 - buttonWidth - 10;
        int buttonY = 10;

        // Create skin selection button
        class_4185 skinButton = class_4185.method_46430(
            getSkinButtonText(),
            button -> {
                if (Config.isSdkEnabled() && Config.isEulaAccepted()) {
                    // Open skin selection screen if SDK is enabled and EULA accepted
                    assert field_22787 != null;
                    field_22787.method_1507(new SkinSelectionScreen());
                } else {
                    // Otherwise open settings screen
                    assert field_22787 != null;
                    field_22787.method_1507(new SettingsScreen());
                }
            })
            .method_46433(buttonX, buttonY)
            .method_46437(buttonWidth, buttonHeight)
            .method_46431();

        // Disable and grey out the button if SDK is disabled or EULA not accepted
        skinButton.field_22763 = Config.isSdkEnabled() && Config.isEulaAccepted();

        this.method_37063(skinButton);

        // Add settings button
        this.method_37063(class_4185.method_46430(class_2561.method_43471("SDK Settings"), button -> {
            assert field_22787 != null;
            field_22787.method_1507(new SettingsScreen());
        })
            .method_46433(buttonX, buttonY + 25)
            .method_46437(buttonWidth, buttonHeight)
            .method_46431());

        // Add status indicator label (non-interactive)
        addStatusIndicator(buttonX, buttonY);
    }

    private class_2561 getSkinButtonText() {
        if (Config.isSdkEnabled() && Config.isEulaAccepted()) {
            return class_2561.method_43471("Select Skin").method_27692(class_124.field_1060); // Green
        } else {
            return class_2561.method_43471("Select Skin").method_27692(class_124.field_1080); // Dark gray
        }
    }

    private void addStatusIndicator(int buttonX, int buttonY) {
        String statusText;
        class_124 color;

        if (Config.isEulaAccepted() && Config.isSdkEnabled()) {
            statusText = "● Active";
            color = class_124.field_1060; // Green
        } else if (Config.isEulaDeclined()) {
            statusText = "● Declined";
            color = class_124.field_1061; // Red
        } else {
            statusText = "● Inactive";
            color = class_124.field_1054; // Yellow
        }

        // Create a button-like indicator that is non-interactive
        class_4185 statusButton = class_4185.method_46430(
            class_2561.method_43470(statusText).method_27692(color),
            button -> {} // Empty action - no functionality
        )
            .method_46433(buttonX, buttonY + 50)
            .method_46437(120, 15)
            .method_46431();

        // Disable the button so it appears non-interactive
        statusButton.field_22763 = false;

        this.method_37063(statusButton);
    }
}
