/*
 * Hooks the start of getSkinTextures on class_742 so that the skin chosen in SkinManager replaces
 * the normal result, but only for the instance equal to class_310.method_1551().field_1724 and
 * only while Config.isSdkEnabled() holds; otherwise the original method runs unchanged.
 */
package me.sylalio.minecraftmoviemod.mixin;

import me.sylalio.minecraftmoviemod.client.manager.SkinManager;
import me.sylalio.minecraftmoviemod.config.Config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_742.class)
public abstract class ClientPlayerEntityMixin {
    @Inject(method = "getSkinTextures", at = @At("HEAD"), cancellable = true)
    private void onGetSkinTextures(CallbackInfoReturnable<class_8685> cir) {
        // The selection is read before the checks but is used only after both pass.
        class_2960 customSkin = SkinManager.getSelectedSkin();

        // Always check if this is the local client player
        if ((Object) this != class_310.method_1551().field_1724) {
            return;
        }

        // Skip if SDK is disabled
        if (!Config.isSdkEnabled()) {
            return;
        }

        // A null selection sets no return value, so the original textures are kept.
        if (customSkin != null) {
            class_8685 textures = new class_8685(
                    customSkin,
                    null,
                    null,
                    null,
                    class_8685.class_7920.field_41123, // Default model type
                    false
            );
            // Setting a return value cancels the rest of the original method, which needs the
            // cancellable flag on the injection.
            cir.setReturnValue(textures);
        }
    }
}
