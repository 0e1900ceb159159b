// Stand-in of the game client (not the real one): only the members the plug-in calls.
package net.unethicalite.api.magic;

public final class SpellBook
{
    public interface Spell
    {
        /**
         * @return the magic level the spell needs
         */
        int getLevel();
    }

    public enum Standard implements Spell
    {
        LOW_LEVEL_ALCHEMY(21),
        CAMELOT_TELEPORT(45),
        HIGH_LEVEL_ALCHEMY(55);

        private final int level;

        Standard(int level)
        {
            this.level = level;
        }

        @Override
        public int getLevel()
        {
            return level;
        }

        /**
         * @return the spell's widget in the spellbook interface (218); the stand-in numbers the spells in order
         */
        public int getWidget()
        {
            return 218 << 16 | ordinal();
        }
    }

    public enum Lunar implements Spell
    {
        MAGIC_IMBUE;

        @Override
        public int getLevel()
        {
            return 82;
        }
    }
}
