// Stand-in for Forge's init event, not the real class.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
