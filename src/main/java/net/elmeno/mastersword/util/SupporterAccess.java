/*
 * Decides whether a player is a verified supporter by checking a token, which is an Ed25519
 * signature over the player's UUID string, against the embedded public key. registerPlayerToken
 * verifies a token, writes it as a JSON object with one token property to <uuid>.json in the
 * player_tokens folder under the game directory, and stores it in a static map. isSupporter reads
 * that map first, falls back to the file, and verifies the token again on every call.
 */
package net.elmeno.mastersword.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLPaths;

public class SupporterAccess {

    /**
     * Maps each UUID to its token. It is filled on registration or on the first successful file
     * read, and the shown code only adds entries. A token whose file is later deleted therefore
     * stays here for the life of the process.
     */
    private static final Map<UUID, String> uuidToTokenMap = new HashMap<>();
    private static final File PLAYER_TOKENS_FOLDER = FMLPaths.GAMEDIR.get().resolve("player_tokens").toFile();

    // Base64-encoded Ed25519 public key
    private static final String PUBLIC_KEY_BASE64 = "QRNJxhk1iTZhUnHW63UrhQyQnBjXb0WXcprzT5VlG4g";

    public static boolean registerPlayerToken(ServerPlayer player, String token) {
        // The token is verified before any disk work, so a bad token leaves neither a file nor a
        // map entry.
        if (!validateToken(player.m_20148_(), token)) {
            return false; // Token invalid, return before creating the file
        }

        if (!PLAYER_TOKENS_FOLDER.exists()) {
            PLAYER_TOKENS_FOLDER.mkdirs(); // Ensure directory exists
        }

        // There is one file per UUID, and a later valid registration overwrites the earlier token.
        File playerTokenFile = new File(PLAYER_TOKENS_FOLDER, player.m_20148_() + ".json");

        try (FileWriter writer = new FileWriter(playerTokenFile)) {
            Gson gson = new Gson();
            JsonObject root = new JsonObject();
            root.addProperty("token", token);
            gson.toJson(root, writer);

            // The map is updated only after the JSON has been written. An IOException prints the
            // trace, returns false, and leaves the map unchanged.
            uuidToTokenMap.put(player.m_20148_(), token);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isSupporter(UUID playerUUID) {
        String token = uuidToTokenMap.get(playerUUID);

        // On a map miss the file is consulted. If the file does not exist, token stays null and
        // the method returns false.
        if (token == null) {
            File playerTokenFile = new File(PLAYER_TOKENS_FOLDER, playerUUID + ".json");
            if (playerTokenFile.exists()) {
                try (FileReader reader = new FileReader(playerTokenFile)) {
                    Gson gson = new Gson();
                    JsonObject root = gson.fromJson(reader, JsonObject.class);
                    token = root.get("token").getAsString();
                    uuidToTokenMap.put(playerUUID, token);
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        // A token already in the map is still verified, so each call pays for a signature check.
        return token != null && validateToken(playerUUID, token);
    }
    private static boolean validateToken(UUID playerUUID, String base64Signature) {
        try {
            // Both the signature and the key use the URL-safe Base64 alphabet. A malformed token
            // throws, and the catch below turns that into false.
            byte[] signatureBytes = Base64.getUrlDecoder().decode(base64Signature);
            // The signed message is the UUID's standard hyphenated string form, encoded as UTF-8
            // bytes.
            byte[] uuidBytes = playerUUID.toString().getBytes(StandardCharsets.UTF_8);
            byte[] rawPublicKeyBytes = Base64.getUrlDecoder().decode(PUBLIC_KEY_BASE64);

            // The token is an Ed25519 signature over the player's UUID string
            Signature sig = Signature.getInstance("Ed25519");
            PublicKey publicKey = KeyFactory.getInstance("Ed25519")
                    .generatePublic(new X509EncodedKeySpec(toX509Format(rawPublicKeyBytes)));

            sig.initVerify(publicKey);
            sig.update(uuidBytes);
            // Any exception, such as an unavailable algorithm or an unparsable key, is printed and
            // treated as an invalid token.
            return sig.verify(signatureBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Prepends a fixed 12-byte prefix to the raw key bytes so that X509EncodedKeySpec can parse
     * them. The result is 12 bytes longer than the input, for example 44 bytes for a 32-byte
     * Ed25519 key.
     */
    private static byte[] toX509Format(byte[] rawPublicKeyBytes) {
        byte[] x509Header = {
                0x30, 0x2A, 0x30, 0x05, 0x06, 0x03,
                0x2B, 0x65, 0x70, 0x03, 0x21, 0x00
        };
        byte[] x509Key = new byte[x509Header.length + rawPublicKeyBytes.length];
        System.arraycopy(x509Header, 0, x509Key, 0, x509Header.length);
        System.arraycopy(rawPublicKeyBytes, 0, x509Key, x509Header.length, rawPublicKeyBytes.length);
        return x509Key;
    }

}
