/*
 * Adds a `USE_FAIRY_BOTTLE` value to the humanoid arm pose enum through an `EnumProxy`, backed by
 * a transformer that sets the rotation of the holding arm. The arm is raised forward by 1.7
 * radians and tilted 10 degrees sideways, and the sideways tilt is mirrored between right and
 * left.
 */
package net.elmeno.mastersword.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;
import net.neoforged.neoforge.client.IArmPoseTransformer;

public class FairyBottleArmPoseExtension {
    public static final EnumProxy<HumanoidModel.ArmPose> USE_FAIRY_BOTTLE = new EnumProxy<>(HumanoidModel.ArmPose.class, false, (IArmPoseTransformer) FairyBottleArmPoseExtension::applyFairyBottlePose);

    private static void applyFairyBottlePose(HumanoidModel<?> model, Object stateOrEntity, HumanoidArm arm) {
        float xRot = -1.7F;
        float yRot = 0.0F;
        float zRot = (float) Math.toRadians(10.0);

        // The Z rotation is negated on the right arm so the two sides mirror each other. The Y
        // value is zero, so negating it on the left changes nothing.
        if (arm == HumanoidArm.RIGHT) {
            model.rightArm.xRot = xRot;
            model.rightArm.yRot = yRot;
            model.rightArm.zRot = -zRot;
        } else {
            model.leftArm.xRot = xRot;
            model.leftArm.yRot = -yRot;
            model.leftArm.zRot = zRot;
        }
    }
}
