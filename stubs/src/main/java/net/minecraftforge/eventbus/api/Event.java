// Stand-in for the loader's class: the base of every event.
package net.minecraftforge.eventbus.api;

public class Event {
}
