/*
 * Builds and draws the sword beam's mesh. createBodyLayer defines one part named "beam", the
 * constructor takes that part from the root it receives by the same name, and the render method
 * draws only that part. The animation method is empty, so the model never moves the part itself.
 */
package net.elmeno.mastersword.entity.client.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * Flat crescent of the sword beam. One root part named "beam"; its pose comes from the renderer's pose stack.
 */
public class SwordBeamModel<T extends Entity> extends HierarchicalModel<T> {
	private final ModelPart beam;

	public SwordBeamModel(ModelPart root) {
		// This name must stay identical to the one in createBodyLayer, since the part is looked up
		// by it.
		this.beam = root.m_171324_("beam");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Each leading float is minus half of the one it pairs with: -8 against 16 on x, and -1
		// against 2 on y and z. The bar is therefore eight times longer on x than across, and it
		// is centred on the part's origin at 0, 24, 0.
		partdefinition.m_171599_("beam", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}

	@Override
	public ModelPart m_142109_() {
		return this.beam;
	}

	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		beam.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
