// Stand-in for Minecraft's client player: only its presence matters here.
package net.minecraft;

public class class_746 {
}
