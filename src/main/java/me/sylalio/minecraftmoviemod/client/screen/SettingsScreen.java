package me.sylalio.minecraftmoviemod.client.screen;

import me.sylalio.minecraftmoviemod.client.manager.SdkManager;
import me.sylalio.minecraftmoviemod.config.Config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public class SettingsScreen extends class_437 {

    private static final int BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;
    private static final int PADDING = 10;

    private class_4185 sdkToggle;

    private class_4185 backButton;

    public SettingsScreen() {
        super(class_2561.method_43471("Settings Title"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        sdkToggle = class_4185.method_46430(getSdkToggleText(), button -> {
            if (Config.isSdkEnabled()) {
                Config.setSdkEnabled(false);
                Config.setEulaConsent("declined");
                SdkManager.stopSdk();
                updateSdkButtonText();
            } else {
                this.field_22787.method_1507(new EulaScreen());
            }
        }).method_46434(centerX - (BUTTON_WIDTH / 2), centerY - BUTTON_HEIGHT - PADDING, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431();
        
        sdkToggle.method_47400(class_7919.method_47407(class_2561.method_43471("Button Sdk")));
        
        this.method_37063(sdkToggle);

        backButton = class_4185.method_46430(class_2561.method_43471("Back"), button -> {
            this.method_25419();
        }).method_46434(centerX - (BUTTON_WIDTH / 2), centerY + PADDING, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431();
        this.method_37063(backButton);
    }

    private class_2561 getSdkToggleText() {
        if (Config.isSdkEnabled()) {
            return class_2561.method_43471("SDK Disable");
        } else {
            return class_2561.method_43471("Sdk Enable");
        }
    }

    private void updateSdkButtonText() {
        if (sdkToggle != null) {
            sdkToggle.method_25355(getSdkToggleText());
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);

        updateSdkButtonText();

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        Config.saveConfig();
        super.method_25419();
    }

    @Override
    public boolean method_25422() {
        return true;
    }

}
