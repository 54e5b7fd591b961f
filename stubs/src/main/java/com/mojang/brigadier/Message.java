// Stand-in for Mojang brigadier com.mojang.brigadier.Message: a text message (Component implements it).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
