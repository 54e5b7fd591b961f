/*
 * Builds and draws a fixed model with one part, "hook", whose only child is a grid of equal
 * half-unit cubes. createBodyLayer describes that mesh. The constructor then looks up the same
 * "hook" name in the root it is given, and that part is what m_142109_ returns and what m_7695_
 * draws. m_6973_ changes nothing, so the part keeps the pose set when the mesh was built, whatever
 * entity type T is.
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
 * Generic in T only so it can serve any Entity type; no method here reads anything from the
 * entity.
 */
public class HookEntityModel<T extends Entity> extends HierarchicalModel<T> {
	/**
	 * The single part that all drawing goes through; it is set once in the constructor and is
	 * final, so it never changes afterward.
	 */
	private final ModelPart hook;

	public HookEntityModel(ModelPart root) {
		// The name "hook" must match the name passed to the first m_171599_ call in
		// createBodyLayer; renaming one string without the other breaks this lookup.
		this.hook = root.m_171324_("hook");
	}

	/**
	 * Builds the whole mesh again on every call and returns a new LayerDefinition; this class
	 * caches nothing.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The parent part gets an empty cube list and only carries the six pose values shown. All
		// geometry hangs off the child below, whose own pose is applied on top of this one. The y
		// offsets of parent and child add up to exactly 24.0 (22.8974 + 1.1026).
		PartDefinition hook = partdefinition.m_171599_("hook", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.1474F, 22.8974F, 0.0F, 0.0F, -1.5708F, 0.0F));

		// Every cube measures 0.5 on each side, spans z from -0.25 to 0.25 so it is centred on z =
		// 0, and uses a zero CubeDeformation. Each cube's preceding m_171514_ pair follows its
		// first two floats x and y: first = 21 - 2x and second = 8 + 2y. For example, the cube at
		// x -2.5, y 1.0 uses (26, 10), and the one at x 3.0, y -1.5 uses (15, 5). Adding or moving
		// a cube means deriving its pair by the same rule.
		hook.m_171599_("hook_83_r1", CubeListBuilder.m_171558_().m_171514_(24, 14).m_171488_(-1.5F, 3.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 13).m_171488_(-1.5F, 2.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(25, 12).m_171488_(-2.0F, 2.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 12).m_171488_(-1.5F, 2.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(26, 11).m_171488_(-2.5F, 1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(25, 11).m_171488_(-2.0F, 1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 11).m_171488_(-1.5F, 1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(26, 10).m_171488_(-2.5F, 1.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(25, 10).m_171488_(-2.0F, 1.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 10).m_171488_(-1.5F, 1.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(27, 9).m_171488_(-3.0F, 0.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(26, 9).m_171488_(-2.5F, 0.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(25, 9).m_171488_(-2.0F, 0.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 9).m_171488_(-1.5F, 0.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(27, 8).m_171488_(-3.0F, 0.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(26, 8).m_171488_(-2.5F, 0.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(25, 8).m_171488_(-2.0F, 0.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 8).m_171488_(-1.5F, 0.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(27, 7).m_171488_(-3.0F, -0.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(26, 7).m_171488_(-2.5F, -0.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(25, 7).m_171488_(-2.0F, -0.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 7).m_171488_(-1.5F, -0.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(28, 6).m_171488_(-3.5F, -1.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(27, 6).m_171488_(-3.0F, -1.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(26, 6).m_171488_(-2.5F, -1.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(25, 6).m_171488_(-2.0F, -1.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 6).m_171488_(-1.5F, -1.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(28, 5).m_171488_(-3.5F, -1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(27, 5).m_171488_(-3.0F, -1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(26, 5).m_171488_(-2.5F, -1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(25, 5).m_171488_(-2.0F, -1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 5).m_171488_(-1.5F, -1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(23, 5).m_171488_(-1.0F, -1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(22, 5).m_171488_(-0.5F, -1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(21, 5).m_171488_(0.0F, -1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(20, 5).m_171488_(0.5F, -1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(19, 5).m_171488_(1.0F, -1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(18, 5).m_171488_(1.5F, -1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(17, 5).m_171488_(2.0F, -1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(16, 5).m_171488_(2.5F, -1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(15, 5).m_171488_(3.0F, -1.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(28, 4).m_171488_(-3.5F, -2.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(27, 4).m_171488_(-3.0F, -2.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(26, 4).m_171488_(-2.5F, -2.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(25, 4).m_171488_(-2.0F, -2.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 4).m_171488_(-1.5F, -2.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(23, 4).m_171488_(-1.0F, -2.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(22, 4).m_171488_(-0.5F, -2.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(21, 4).m_171488_(0.0F, -2.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(20, 4).m_171488_(0.5F, -2.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(19, 4).m_171488_(1.0F, -2.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(18, 4).m_171488_(1.5F, -2.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(17, 4).m_171488_(2.0F, -2.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(28, 3).m_171488_(-3.5F, -2.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(27, 3).m_171488_(-3.0F, -2.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(26, 3).m_171488_(-2.5F, -2.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(25, 3).m_171488_(-2.0F, -2.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 3).m_171488_(-1.5F, -2.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(23, 3).m_171488_(-1.0F, -2.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(22, 3).m_171488_(-0.5F, -2.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(21, 3).m_171488_(0.0F, -2.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(20, 3).m_171488_(0.5F, -2.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(19, 3).m_171488_(1.0F, -2.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(18, 3).m_171488_(1.5F, -2.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(28, 2).m_171488_(-3.5F, -3.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(27, 2).m_171488_(-3.0F, -3.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(26, 2).m_171488_(-2.5F, -3.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(25, 2).m_171488_(-2.0F, -3.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 2).m_171488_(-1.5F, -3.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(23, 2).m_171488_(-1.0F, -3.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(22, 2).m_171488_(-0.5F, -3.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(21, 2).m_171488_(0.0F, -3.0F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(28, 1).m_171488_(-3.5F, -3.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(27, 1).m_171488_(-3.0F, -3.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(26, 1).m_171488_(-2.5F, -3.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(25, 1).m_171488_(-2.0F, -3.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 1).m_171488_(-1.5F, -3.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F))
		.m_171514_(23, 1).m_171488_(-1.0F, -3.5F, -0.25F, 0.5F, 0.5F, 0.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.1474F, 1.1026F, 0.0F, 0.0F, 0.0F, -0.7854F));

		// Every integer pair in the chain above falls between 15 and 28 for the first value and
		// between 1 and 14 for the second, inside the 32, 32 passed here. Extending the grid past
		// these ranges has to be checked against these two numbers.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	/**
	 * Returns the hook part itself, not the root given to the constructor, so anything
	 * HierarchicalModel does through this method starts at "hook".
	 */
	@Override
	public ModelPart m_142109_() {
		return this.hook;
	}

	/**
	 * The body is empty: no argument is read and no part is moved. The hook is therefore drawn in
	 * the same pose every frame, regardless of age, limb swing or head angles.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	/**
	 * Forwards every argument unchanged to the hook part, so the caller's light, overlay, colour
	 * and alpha apply equally to all the cubes, which are reached only through that part's child.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		hook.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
