package net.elmeno.mastersword;

import java.nio.file.Path;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class ScratchI10Test {
    @Test
    void generate() {
        TestGame.start();
        ModLoader.construct(MasterSword.class).gatherData(Path.of("/tmp/stubwork/i10-gen"));
    }
}
