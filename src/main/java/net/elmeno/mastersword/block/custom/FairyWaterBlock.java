/*
 * Turns a MagicLanternItem dropped next to this fluid into a fairy lantern item that is thrown
 * toward the nearest player. The class subclasses WaterFluid, fixes two overridden checks to
 * constant results and reads one state property. On each call, m_213812_ first runs the inherited
 * behaviour, then scans item entities in a box around the position and replaces at most one
 * lantern.
 */
package net.elmeno.mastersword.block.custom;

import java.util.List;

import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.custom.MagicLanternItem;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.WaterFluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FairyWaterBlock extends WaterFluid {

    @Override
    public boolean m_7444_(FluidState pState) {
        return false;
    }

    @Override
    protected boolean m_6685_() {
        return true;
    }

    @Override
    public int m_7430_(FluidState pState) {
        // Returns the f_75948_ property read directly from the given state.
        return pState.m_61143_(f_75948_);
    }

    @Override
    protected void m_213812_(Level pLevel, BlockPos pPos, FluidState pState, RandomSource pRandom) {
        super.m_213812_(pLevel, pPos, pState, pRandom);

        // The box is built from pPos and widened with m_82400_(1), so drops on neighbouring blocks
        // are included.
        List<ItemEntity> itemEntities = pLevel.m_45976_(ItemEntity.class, new AABB(pPos).m_82400_(1));
        for(ItemEntity itemEntity : itemEntities) {
            if(itemEntity.m_32055_().m_41720_() instanceof MagicLanternItem) {
                ItemStack magicLanternStack = itemEntity.m_32055_();
                ItemStack fairyLanternStack = new ItemStack(ModItems.FAIRY_LANTERN.get());

                // The new stack receives whatever m_41783_ returns from the dropped lantern's
                // stack, so that data carries over to the fairy lantern.
                fairyLanternStack.m_41751_(magicLanternStack.m_41783_());

                Player player = pLevel.m_45924_(pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), 10, false);

                // If no player is found within 10 blocks, the lantern is left in place and the
                // loop moves on to the next entity.
                if(player == null) {
                    continue;
                }

                Vec3 playerPos = player.m_20182_();
                ItemEntity fairyLanternEntity = new ItemEntity(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), fairyLanternStack);
                fairyLanternEntity.m_6034_(pPos.m_123341_() + 0.5D, pPos.m_123342_() + 1.0D, pPos.m_123343_() + 0.5D);

                // Builds the vector from pPos to the player with y raised by 1.0; for example, a
                // player 3 blocks east at the same height gives (3, 1, 0) before m_82541_.
                Vec3 direction = new Vec3(playerPos.f_82479_ - pPos.m_123341_(),
                        playerPos.f_82480_ - pPos.m_123342_() + 1.0D,
                        playerPos.f_82481_ - pPos.m_123343_()).m_82541_();

                double speed = 0.5D;

                // The vector is scaled by speed, then 0.5 is added to its y part.
                fairyLanternEntity.m_20256_(direction.m_82490_(speed).m_82520_(0, 0.5D, 0));

                pLevel.m_7967_(fairyLanternEntity);
                itemEntity.m_142687_(Entity.RemovalReason.DISCARDED);
                // Stops after the first conversion, so each call swaps only one lantern.
                break;
            }
        }
    }
}
