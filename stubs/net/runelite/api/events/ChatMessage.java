// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.api.events;

public record ChatMessage(String message)
{
    public String getMessage()
    {
        return message;
    }
}
