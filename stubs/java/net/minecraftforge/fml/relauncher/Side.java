// Stand-in for Forge's Side, not the real class.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT,
    SERVER
}
