// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.unethicalite.client;

import com.google.inject.Inject;

import net.runelite.api.Client;

/**
 * Holds the client that the host injects when it loads a plug-in.
 */
public class Static
{
    @Inject
    private static Client client;

    public static Client getClient()
    {
        return client;
    }
}
