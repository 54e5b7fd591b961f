package net.elmeno.mastersword.item.custom;

import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.events.MagicMeterEvents;
import net.elmeno.mastersword.util.IMagicItem;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The plain magic lantern: used on a block it lights an unlit campfire, or sets fire to the air
 * in front of the clicked face, for its magic cost. The fairy and Ozen lanterns build their
 * other modes on top of this flame.
 */
public class MagicLanternItem extends BlockItem implements IMagicItem {

    public MagicLanternItem(Block pBlock, Item.Properties pProperties) {
        super(pBlock, pProperties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        Player player = pContext.m_43723_();
        if (player == null) {
            return InteractionResult.FAIL;
        }
        if (MagicMeterData.getMagicAmount(player) < this.getMagicCost() && !player.m_7500_()) {
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237115_("message.mastersword.no_magic"), true);
            }
            return InteractionResult.FAIL;
        }

        BlockPos pos = pContext.m_8083_();
        BlockState state = level.m_8055_(pos);
        if (state.m_61138_(CampfireBlock.f_51227_) && !state.m_61143_(CampfireBlock.f_51227_)) {
            level.m_7731_(pos, state.m_61124_(CampfireBlock.f_51227_, true), 11);
        } else {
            pos = pos.m_121945_(pContext.m_43719_());
            if (!level.m_46859_(pos)) {
                return InteractionResult.PASS;
            }
            level.m_7731_(pos, Blocks.f_50083_.m_49966_(), 11);
        }
        level.m_5594_(player, pos, SoundEvents.f_11942_, SoundSource.PLAYERS, 1.0F, 1.0F);
        if (player instanceof ServerPlayer serverPlayer && !player.m_7500_()) {
            MagicMeterEvents.removeMagic(this.getMagicCost(), serverPlayer);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    public MutableComponent getName(ItemStack stack) {
        return Component.m_237115_(this.m_5671_(stack));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return this.getName(stack);
    }

    @Override
    public int getMagicCost() {
        return 2;
    }
}
