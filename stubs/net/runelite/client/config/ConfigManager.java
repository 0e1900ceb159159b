// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.runelite.client.config;

import com.google.inject.Singleton;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

@Singleton
public class ConfigManager
{
    private final Map<String, String> values = new HashMap<>();

    public void setConfiguration(String group, String key, String value)
    {
        values.put(group + "." + key, value);
    }

    /**
     * @return the settings, each item answered from the value set for it, else from its default
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Config> T getConfig(Class<T> type)
    {
        final String group = type.getAnnotation(ConfigGroup.class).value();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
        {
            final ConfigItem item = method.getAnnotation(ConfigItem.class);
            final String value = item == null ? null : values.get(group + "." + item.keyName());
            final Class<?> kind = method.getReturnType();
            if (value == null)
            {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            if (kind == boolean.class)
            {
                return Boolean.parseBoolean(value);
            }
            if (kind == int.class)
            {
                return Integer.parseInt(value);
            }
            return kind.isEnum() ? Enum.valueOf((Class) kind, value) : value;
        });
    }
}
