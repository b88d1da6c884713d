package me.sylalio.minecraftmoviemod.client.screen;

import java.util.List;

import me.sylalio.minecraftmoviemod.config.Config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

@Environment(EnvType.CLIENT)
public class EulaScreen extends class_437 {
    private static final String EULA_TEXT = """
            End-User License Agreement and Voluntary Participation
            
            Version 1.0 | Last updated 16 May 2025
            
            1. Feature Description
            
            This mod offers you an exclusive cape and other in-game rewards. To receive them, you may voluntarily activate an embedded native library. The library uses a small portion of your unused internet bandwidth to operate a decentralized data network that supports our game services.
            
            2. Voluntariness
            
            Participation is completely optional.
            
            You can decline now or disable the feature at any time in the mod settings. The library will stop immediately and the cape will disappear.
            
            3. Data Collected – what and why
            
            Device information
            
            We store an anonymous client UUID.
            
            Purpose: to track rewards and generate aggregated statistics.
            
            Network metrics
            
            We record connection speed and the amount of data transferred.
            
            Purpose: to balance load and optimize network usage.
            
            Diagnostic logs
            
            We collect error reports produced by the library.
            
            Purpose: to improve stability and fix bugs.
            
            We do not collect chat content, screen images, world files, Mojang / Microsoft account data, or precise location.
            
            4. Data Transmitted
            
            All traffic is encrypted.
            
            The library does not give third parties access to your files or personal information.
            
            5. Resource Usage
            
            Default limits: up to 2 percent of bandwidth and up to 300 MB of traffic per day.
            
            You may set your own limits or disable participation entirely in the settings.
            
            6. Disclaimer of Liability
            
            The mod and its embedded library are provided "as is." The developer is not liable for any delays, data loss, or other indirect damages. We make commercially reasonable efforts to ensure security and stability but do not guarantee complete error-free performance.
            
            7. Age Restrictions
            
            If you are under 16 years old, obtain parental or guardian consent before enabling the feature.
            
            8. Withdrawal of Consent
            
            Disabling the feature in the mod settings immediately stops all data transfer and removes your UUID from the active database. Re-enabling the feature generates a new UUID.
            
            9. Acceptance of Terms
            
            By clicking "I Agree," you confirm that you have read, understood, and accept this agreement. If you do not agree, click "Decline"; the mod will remain active without the library and without the related rewards.
            """;

    private static final String PRIVACY_POLICY_URL = "https://policy.example/legal/eula";

    private double scrollOffset = 0;
    private boolean scrolling = false;
    private class_4185 acceptButton;

    private final boolean isDisabling;

    public EulaScreen() {
        this(false);
    }

    public EulaScreen(boolean isDisabling) {
        super(class_2561.method_43471("screen.capemod.eula.title"));
        this.isDisabling = isDisabling;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        acceptButton = class_4185.method_46430(class_2561.method_43470("I Agree"), button -> {
            if (isDisabling) {
                Config.declineEula();
            } else {
                Config.acceptEula();
            }
            method_25419();
        }).method_46434(this.field_22789 / 2 - 155, this.field_22790 - 30, 150, 20).method_46431();
        this.method_37063(acceptButton);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Decline"), button -> {
            if (isDisabling) {
                method_25419();
            } else {
                Config.setEulaConsent("declined");
                Config.setSdkEnabled(false);
                class_310.method_1551().method_1592();
                method_25419();
            }
        }).method_46434(this.field_22789 / 2 + 5, this.field_22790 - 30, 150, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Full Privacy Policy"), button -> {
            class_156.method_668().method_670(PRIVACY_POLICY_URL);
        }).method_46434(this.field_22789 / 2 - 75, this.field_22790 - 60, 150, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);

        super.method_25394(context, mouseX, mouseY, delta);

        int textWidth = this.field_22789 / 2;
        int textHeight = this.field_22790 - 100;
        int textX = (this.field_22789 - textWidth) / 2;
        int textY = 25;

        // White 2px border around the text area
        context.method_25294(textX - 2, textY - 2, textX + textWidth + 2, textY, 0xFFFFFFFF);
        context.method_25294(textX - 2, textY + textHeight, textX + textWidth + 2, textY + textHeight + 2, 0xFFFFFFFF);
        context.method_25294(textX - 2, textY, textX, textY + textHeight, 0xFFFFFFFF);
        context.method_25294(textX + textWidth, textY, textX + textWidth + 2, textY + textHeight, 0xFFFFFFFF);

        context.method_25294(textX, textY, textX + textWidth, textY + textHeight, 0xCC000000);

        List<class_5481> lines = this.field_22793.method_1728(class_2561.method_43470(EULA_TEXT), textWidth - 20);

        int totalTextHeight = lines.size() * (this.field_22793.field_2000 + 2);
        double maxScroll = Math.max(0, totalTextHeight - textHeight + 20);

        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > maxScroll) scrollOffset = maxScroll;

        context.method_44379(textX, textY, textX + textWidth, textY + textHeight - 10);

        int textStartX = textX + 10;
        int textStartY = textY + 10 - (int) scrollOffset;
        for (int i = 0; i < lines.size(); i++) {
            context.method_51430(this.field_22793, lines.get(i), textStartX, textStartY + i * (this.field_22793.field_2000 + 2), 0xFFFFFF, false);
        }

        context.method_44380();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int textWidth = this.field_22789 / 2;
        int textHeight = this.field_22790 - 100;
        int textX = (this.field_22789 - textWidth) / 2;
        int textY = 40;

        if (mouseX >= textX && mouseX <= textX + textWidth && mouseY >= textY && mouseY <= textY + textHeight) {
            List<class_5481> lines = this.field_22793.method_1728(class_2561.method_43470(EULA_TEXT), textWidth - 20);

            int totalTextHeight = lines.size() * (this.field_22793.field_2000 + 2);
            double maxScroll = Math.max(0, totalTextHeight - textHeight + 20);

            scrollOffset -= verticalAmount * 20;
            scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int textWidth = this.field_22789 / 2;
            int textHeight = this.field_22790 - 100;
            int textX = (this.field_22789 - textWidth) / 2;
            int textY = 40;

            if (mouseX >= textX && mouseX <= textX + textWidth && mouseY >= textY && mouseY <= textY + textHeight) {
                scrolling = true;
                return true;
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (scrolling) {
            int textWidth = this.field_22789 / 2;
            int textHeight = this.field_22790 - 100;
            List<class_5481> lines = this.field_22793.method_1728(class_2561.method_43470(EULA_TEXT), textWidth - 20);
            int totalTextHeight = lines.size() * (this.field_22793.field_2000 + 2);
            double maxScroll = Math.max(0, totalTextHeight - textHeight + 20);

            // Map the cursor position within the text area to a scroll position
            float scrollPercentage = (float)(mouseY - 40) / textHeight;
            scrollOffset = Math.min(maxScroll, Math.max(0, (totalTextHeight - textHeight) * scrollPercentage));
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0) {
            scrolling = false;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
