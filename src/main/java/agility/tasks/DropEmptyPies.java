package agility.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.ItemID;
import net.unethicalite.api.items.Inventory;

@Slf4j
@TaskDesc(
    name = "Dropping empty pies"
)
public class DropEmptyPies extends Task
{
    public boolean run()
    {
        if (!Inventory.contains(ItemID.PIE_DISH))
        {
            return false;
        }

        Inventory.dropAll(ItemID.PIE_DISH);
        return true;
    }
}
