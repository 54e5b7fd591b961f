/*
 * Registers the mod's per-player ability data attachment in the mastersword namespace; the
 * DeferredRegister must be registered on the mod event bus for the attachment to exist.
 */
package net.elmeno.mastersword.util;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments
{
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(
            NeoForgeRegistries.ATTACHMENT_TYPES, "mastersword");

    /**
     * Each holder gets a new PlayerAbilityData on first access; CODEC is used to save it and
     * STREAM_CODEC to sync it to the client.
     */
    public static final Supplier<AttachmentType<PlayerAbilityData>> PLAYER_ABILITIES = ATTACHMENT_TYPES.register(
            "player_abilities", () -> AttachmentType.builder(PlayerAbilityData::new)
                    .serialize(PlayerAbilityData.CODEC)
                    .sync(PlayerAbilityData.STREAM_CODEC)
                    .build());
}
