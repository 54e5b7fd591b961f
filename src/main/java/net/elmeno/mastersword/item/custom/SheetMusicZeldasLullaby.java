/*
 * Using this sheet music, when the level's f_46443_ flag is false, marks hasUnlockedSong3 in the
 * tag stored under Player.PERSISTED_NBT_TAG in the player's persistent data. It then removes one
 * item, plays a fanfare and puts particles around the player. Repeat use is caught by the key
 * check, which sends a message and returns before the stack is reduced. The tooltip adds a blank
 * line, a shared base line and a song line ahead of the base Item's own, and getName colours the
 * display name red for the override.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class SheetMusicZeldasLullaby extends Item {
    public SheetMusicZeldasLullaby(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // If the stack holds some other item, or f_46443_ is true, the whole unlock block is
        // skipped.
        if (!level.f_46443_ && stack.m_41720_() instanceof SheetMusicZeldasLullaby) {
            // Check if the player has already unlocked the song
            CompoundTag data = player.getPersistentData();
            // The nested tag is stored first, so the read on the next line finds an existing
            // compound.
            if (!data.m_128441_(Player.PERSISTED_NBT_TAG)) {
                data.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
            }
            CompoundTag playerData = data.m_128469_(Player.PERSISTED_NBT_TAG);

            // Only whether the key exists matters. The number 3 has to stay unique among the sheet
            // music keys (2, 4 and 5 are taken), because they all share this one tag.
            if (playerData.m_128441_("hasUnlockedSong3")) {
                // Player already knows the song, tell them so
                player.m_5661_(Component.m_237115_("message.mastersword.already_know_song"), true);
                // The early exit comes before the consume step, so an already-learned song never
                // costs the item. The holder returned here is a different one from the holder
                // returned at the end.
                return InteractionResultHolder.m_19100_(stack);
            }

            // Unlock the song
            playerData.m_128379_("hasUnlockedSong3", true);
            player.m_5661_(Component.m_237115_("message.mastersword.learned_zeldas_lullaby"), true);

            // Consume the sheet music item
            stack.m_41774_(1);

            // The fanfare is played at the player's coordinates, with 0.7 and 1 as its last two
            // arguments.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.FANFARE_SMALLITEM.get(), SoundSource.NEUTRAL, 0.7f, 1f);

            // Spawn particles around the player
            double radius = 1.0;
            double speed = 0.0; // Adjust this value to change the speed of the particles

            // The loop runs ten times. Each axis gets a new random draw scaled by radius, so a
            // draw of 0.6 with radius 1.0 places that particle 0.6 blocks off on that axis. All
            // three velocity arguments are zero.
            for (int i = 0; i < 10; i++) {
                double offsetX = player.m_217043_().m_188583_() * radius;
                double offsetY = player.m_217043_().m_188583_() * radius;
                double offsetZ = player.m_217043_().m_188583_() * radius;
                ParticleHelper.spawnParticle(level, ParticleTypes.f_123808_, player.m_20185_() + offsetX, player.m_20186_() + offsetY, player.m_20189_() + offsetZ, speed, speed, speed);
            }
        }

        // This return is shared by the successful-unlock path and the path where the guard fails.
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Rows are added in order: a blank spacer, the shared base texts in light purple and white
        // joined by a single space, then the italic gray lullaby line. The base Item's lines come
        // last via super.
        Component text1 = Component.m_237115_("tooltip.mastersword.sheetmusicbase.tooltip1").m_130940_(ChatFormatting.LIGHT_PURPLE);
        Component text2 = Component.m_237115_("tooltip.mastersword.sheetmusicbase.tooltip2").m_130940_(ChatFormatting.WHITE);

        MutableComponent combinedText = Component.m_237119_().m_7220_(text1).m_130946_(" ").m_7220_(text2);

        pTooltipComponents.add(Component.m_237113_(""));

        pTooltipComponents.add(combinedText);

        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.sheetmusiczeldaslullaby.tooltip1").m_130944_(ChatFormatting.ITALIC, ChatFormatting.GRAY));

        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    public MutableComponent getName(ItemStack stack) {
        // This cast fails with ClassCastException unless the inherited name is a MutableComponent.
        MutableComponent itemName = (MutableComponent) super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.RED);
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        return getName(pStack);
    }
}
