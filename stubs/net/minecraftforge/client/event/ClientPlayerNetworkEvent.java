// Stand-in for Forge; not the real code.
package net.minecraftforge.client.event;
public class ClientPlayerNetworkEvent extends net.minecraftforge.eventbus.api.Event{public static class LoggingOut extends ClientPlayerNetworkEvent{}}
