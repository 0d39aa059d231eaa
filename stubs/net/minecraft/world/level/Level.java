// Stand-in for Minecraft 1.20.1: a flat world, solid below y = 0 and air above unless a block was set there.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class Level implements LevelAccessor {
    private static final AABB EVERYWHERE = new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7);
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    /** What a player would see and hear, a line each and totalled. */
    public final List<String> effects = new ArrayList<>();
    public final Map<String, Integer> tally = new TreeMap<>();

    protected Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    public abstract Scoreboard m_6188_();

    public void effect(String what, double x, double y, double z, int count) {
        effects.add(String.format("%s x%d at %.1f %.1f %.1f", what, count, x, y, z));
        tally.merge(what, count, Integer::sum);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, (pos.m_123342_() < 0 ? Blocks.STONE : Blocks.AIR).defaultBlockState());
    }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public List<BlockEntity> blockEntities() { return new ArrayList<>(blockEntities.values()); }

    /**
     * Ignores the flags and always returns true; Minecraft's returns false for an unchanged state
     * or a position outside the world, and runs the neighbour, light and client updates the flags
     * ask for.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.getBlock() == state.getBlock()) {
            be.setBlockState(state);
            return true;
        }
        if (be != null) blockEntities.remove(pos).m_7651_();
        createBlockEntity(pos, state);
        return true;
    }

    private BlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        BlockEntity be = state.getBlock() instanceof EntityBlock eb ? eb.m_142194_(pos, state) : null;
        if (be != null) {
            be.f_58857_ = this;
            blockEntities.put(pos, be);
        }
        return be;
    }

    /** As unloading and loading a chunk does. */
    public void reloadBlockEntities() {
        for (BlockEntity old : blockEntities()) {
            CompoundTag tag = old.saveWithoutMetadata();
            blockEntities.remove(old.f_58858_).m_7651_();
            createBlockEntity(old.f_58858_, old.m_58900_()).m_142466_(tag);
        }
    }

    public long m_46467_() { return gameTime; }
    /**
     * A fresh default for every position; Minecraft's depends on world difficulty, day time and
     * how long players have spent in the chunk.
     */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /**
     * Recorded even with a player to skip; Minecraft sends it to nearby players except that one.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        effect("sound " + sound, x, y, z, 1);
    }

    /**
     * Adds the same entity again; Minecraft refuses one whose UUID is already present.
     */
    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && e.m_6084_() && e.m_20191_().intersects(box)) found.add(type.cast(e));
        return found;
    }

    public List<Entity> entities() { return m_45976_(Entity.class, EVERYWHERE); }
    public List<? extends Player> m_6907_() { return m_45976_(Player.class, EVERYWHERE); }

    public void tick() {
        gameTime++;
        entities.removeIf(e -> !e.m_6084_());
        for (BlockEntity be : blockEntities()) if (!be.isRemoved()) tickBlockEntity(be);
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_6084_()) continue;
            e.f_19797_++;
            if (e instanceof LivingEntity living) living.m_8107_();
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        BlockState state = be.m_58900_();
        if (!(state.getBlock() instanceof EntityBlock eb)) return;
        BlockEntityTicker<T> ticker = eb.m_142354_(this, state, (BlockEntityType<T>) be.getType());
        if (ticker != null) ticker.m_155252_(this, be.f_58858_, state, be);
    }
}
