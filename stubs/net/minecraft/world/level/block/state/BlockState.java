// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.LinkedHashMap;
import java.util.Map;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() { return block; }
    public boolean m_60795_() { return block == Blocks.AIR; }
    public int getLightEmission() { return ((BlockBehaviour) block).properties.lightEmission.applyAsInt(this); }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        // Gives null for a property the block lacks; Minecraft throws.
        return property.getValueClass().cast(values.get(property));
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // A new object per call, so unlike Minecraft's shared states these must not be compared
        // with ==.
        return new BlockState(block, changed);
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder().append(ForgeRegistries.BLOCKS.getKey(block));
        values.forEach((p, v) -> s.append(s.indexOf("[") < 0 ? "[" : ",").append(p.getName()).append('=').append(v));
        return values.isEmpty() ? s.toString() : s.append(']').toString();
    }
}
