/*
 * Defines a floating, gravity-free ambient creature that cannot be pushed or collided with and
 * runs its own movement each AI step. Each step either steers toward the nearest qualifying player
 * within MAGNET_RANGE who holds a FrascoItem below MAX_CAPACITY, or wanders toward random nearby
 * blocks. It then moves by its velocity with MoverType.SELF and emits gold dust on every third
 * tick. On the server, an attracted entity within 0.8 blocks adds one to the player's first
 * non-full Frasco and calls m_146870_ on itself. targetPosition and wanderTicks carry the wander
 * state between steps.
 */
package com.welredor.chispas.entity;

import com.welredor.chispas.item.FrascoItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Polvo de Hadas — ambient ethereal entity that wanders and can be captured in the Frasco.
 *
 * AI: slow random wander, or attraction toward a nearby player who carries a Frasco with room.
 * No gravity; ignores pushes from other entities.
 * Points: 1 per Polvo collected in the Frasco.
 */
public class ChispaEntity extends AmbientCreature {

    // Warm gold glow color (ARGB)
    public static final int  COLOR_RGB    = 0xFFFFC940;
    public static final int  POINT_VALUE  = 1;
    /**
     * MAGNET_RANGE sets the squared scan radius for player search and also shapes the pull
     * strength in seekPlayer.
     */
    public static final double MAGNET_RANGE   = 2.5; // blocks — attraction starts here
    /**
     * This value is kept squared so it compares directly with squared distances, with no square
     * root each tick.
     */
    public static final double CAPTURE_RANGE_SQR = 0.64; // 0.8 blocks — auto-collect to Frasco

    @Nullable private BlockPos targetPosition;
    /**
     * Counts down AI steps until a fresh wander target is forced. pickNewTarget resets it to
     * 120–199.
     */
    private int wanderTicks = 0;

    public ChispaEntity(EntityType<? extends ChispaEntity> type, Level level) {
        super(type, level);
        m_20242_(true); // floats — no gravity
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AmbientCreature.m_21552_()
                .m_22268_(Attributes.f_22276_, 1.0)       // one hit kills
                .m_22268_(Attributes.f_22280_, 0.6)
                .m_22268_(Attributes.f_22279_, 0.15);
    }

    public static boolean checkSpawnRules(EntityType<ChispaEntity> type, LevelAccessor level, MobSpawnType reason,
            BlockPos pos, RandomSource random) {
        // SPAWNER and COMMAND reasons return true before any block is read.
        if (reason == MobSpawnType.SPAWNER || reason == MobSpawnType.COMMAND) return true;
        // Natural spawn: two air blocks above solid ground
        return level.m_8055_(pos).m_60795_()
            && level.m_8055_(pos.m_7494_()).m_60795_()
            && !level.m_8055_(pos.m_7495_()).m_60795_();
    }

    // ─── Collision & pushing disabled ────────────────────────────────────────

    public boolean m_6094_()                 { return false; }
    public boolean m_6087_()                 { return true; }
    public boolean m_7337_(Entity e)         { return false; }
    public boolean m_5829_()                 { return false; }
    public void m_7334_(Entity e)            {} // ignore pushes from entities
    public void m_5997_(double dx, double dy, double dz) {} // ignore external pushes
    protected void m_7324_(Entity e)         {}
    protected void m_6138_()                 {} // no physics pushing

    public boolean m_6785_(double distance)  { return false; }
    public int  m_5792_()                    { return 6; }
    protected float m_6121_()                { return 0.1F; }
    /**
     * Returns true on ticks 0, 4, 8 and every fourth tick after.
     */
    public boolean m_142039_()               { return f_19797_ % 4 == 0; }
    protected boolean m_8028_()              { return false; }

    // ─── Custom AI (manual wander + player attraction) ───────────────────────

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Attraction takes priority over wandering. While a player is found, wanderStep is not
        // called, so the wander countdown pauses.
        Player nearest = findAttractingPlayer();
        if (nearest != null) {
            seekPlayer(nearest);
            // If close enough — auto-collect into Frasco
            if (m_20280_(nearest) < CAPTURE_RANGE_SQR) {
                // Capture runs only on a ServerLevel, but on either side, reaching capture range
                // returns before the move and particles for this step.
                if (m_9236_() instanceof ServerLevel sl) {
                    tryAutoCapture(nearest, sl);
                }
                return;
            }
        } else {
            wanderStep();
        }

        // Apply velocity
        m_6478_(MoverType.SELF, m_20184_());
        // Spawn particle glow
        if (m_9236_() instanceof ServerLevel sl && f_19797_ % 3 == 0) {
            emitGlowParticles(sl);
        }
    }

    // ─── Wander toward a random nearby position ───────────────────────────────

    private void wanderStep() {
        // A new target is picked when none exists, when the countdown runs out, when m_123331_ to
        // the current block drops below 4, or when the target fails the m_46859_ check.
        // Short-circuiting means wanderTicks only decrements while a target exists.
        if (targetPosition == null || --wanderTicks <= 0 || targetPosition.m_123331_(m_20183_()) < 4
                || !m_9236_().m_46859_(targetPosition)) {
            pickNewTarget();
        }
        // If pickNewTarget found no candidate, any earlier target is kept. On the very first pick
        // the step does nothing.
        if (targetPosition == null) return;

        // These offsets aim at the block's horizontal centre and 0.1 above its floor.
        double dx = targetPosition.m_123341_() + 0.5 - m_20185_();
        double dy = targetPosition.m_123342_() + 0.1 - m_20186_();
        double dz = targetPosition.m_123343_() + 0.5 - m_20189_();

        Vec3 current = m_20184_();
        // Velocity keeps 85% each step and gains a fixed nudge toward the sign of each offset, so
        // speed does not depend on distance. For example, from rest with dx > 0, x-velocity
        // becomes 0.008 and then 0.0148.
        Vec3 desired = new Vec3(
            current.f_82479_ * 0.85 + Math.signum(dx) * 0.008,
            current.f_82480_ * 0.85 + Math.signum(dy) * 0.006,
            current.f_82481_ * 0.85 + Math.signum(dz) * 0.008
        );
        // Cap speed
        double maxSpeed = 0.08;
        double speed = desired.m_82553_();
        // This rescales the whole vector to length 0.08, keeping its direction.
        if (speed > maxSpeed) desired = desired.m_82490_(maxSpeed / speed);

        m_20256_(desired);
        // Face movement direction
        float targetYaw = (float) (Math.atan2(desired.f_82481_, desired.f_82479_) * (180 / Math.PI)) - 90f;
        // atan2(z, x) in degrees minus 90 gives the heading yaw. The difference, passed through
        // Mth.m_14177_, is eased in at 10% per step, so turns are gradual.
        float yawDelta = Mth.m_14177_(targetYaw - m_146908_());
        m_146922_(m_146908_() + yawDelta * 0.1f);
    }

    private void pickNewTarget() {
        BlockPos base = m_20183_();
        RandomSource rng = f_19796_;
        // The search makes up to 8 tries within ±2 blocks horizontally and ±1 vertically, and the
        // first candidate passing m_46859_ wins.
        for (int i = 0; i < 8; i++) {
            int rx = rng.m_188503_(5) - 2;
            int ry = rng.m_188503_(3) - 1;
            int rz = rng.m_188503_(5) - 2;
            BlockPos candidate = base.m_7918_(rx, ry, rz);
            if (m_9236_().m_46859_(candidate)) {
                targetPosition = candidate;
                break;
            }
        }
        // The countdown resets whether or not a candidate was found.
        wanderTicks = 120 + rng.m_188503_(80);
    }

    // ─── Player attraction ───────────────────────────────────────────────────

    private static final double ATTRACT_SCAN_RANGE_SQR = MAGNET_RANGE * MAGNET_RANGE;

    @Nullable
    private Player findAttractingPlayer() {
        Player closest = null;
        // Starting closestDist at the squared range both bounds the search and tracks the nearest
        // player. The Frasco check runs only for players closer than the current best.
        double closestDist = ATTRACT_SCAN_RANGE_SQR;
        for (Player p : m_9236_().m_6907_()) {
            if (p.m_5833_() || !p.m_6084_()) continue;
            double d = m_20280_(p);
            if (d < closestDist && playerHasRoomInFrasco(p)) {
                closestDist = d;
                closest = p;
            }
        }
        return closest;
    }

    /**
     * Only the two inventory lists read here are searched, main first and then offhand.
     */
    private boolean playerHasRoomInFrasco(Player p) {
        // Check main inventory and offhand for a Frasco with room
        for (ItemStack s : p.m_150109_().f_35974_)   if (isNonFullFrasco(s)) return true;
        for (ItemStack s : p.m_150109_().f_35976_) if (isNonFullFrasco(s)) return true;
        return false;
    }

    private boolean isNonFullFrasco(ItemStack s) {
        // Any stack whose item is not a FrascoItem, including an empty stack, is rejected before
        // its count is read.
        if (!(s.m_41720_() instanceof FrascoItem)) return false;
        // Both inventory scans rely on this one rule.
        return FrascoItem.getCount(s) < FrascoItem.MAX_CAPACITY;
    }

    private void seekPlayer(Player p) {
        double dx = p.m_20185_() - m_20185_();
        // The target point is the player's position raised by half of m_20192_.
        double dy = (p.m_20186_() + p.m_20192_() * 0.5) - m_20186_();
        double dz = p.m_20189_() - m_20189_();
        double dist = Math.sqrt(dx*dx + dy*dy + dz*dz);
        // This guards the divisions below against a zero distance.
        if (dist < 0.0001) return;

        // Pull grows as the entity closes in: 0.15 at 2.5 blocks, 0.2 at 1.5 and 0.275 at 0. The
        // old velocity keeps 60% and there is no speed cap, so from rest at 1.5 blocks the first
        // step moves at 0.2.
        double pull = 0.15 + (MAGNET_RANGE - dist) * 0.05;
        Vec3 current = m_20184_();
        Vec3 desired = new Vec3(
            current.f_82479_ * 0.6 + (dx / dist) * pull,
            current.f_82480_ * 0.6 + (dy / dist) * pull,
            current.f_82481_ * 0.6 + (dz / dist) * pull
        );
        m_20256_(desired);
    }

    // ─── Auto-capture into Frasco ────────────────────────────────────────────

    private void tryAutoCapture(Player p, ServerLevel sl) {
        // The inventory is searched again in the same order as playerHasRoomInFrasco. If no
        // non-full Frasco remains, nothing changes and the entity survives.
        ItemStack frasco = firstNonFullFrasco(p);
        if (frasco == null) return;

        // The Frasco is incremented before m_146870_ is called on this entity.
        FrascoItem.add(frasco, 1);
        this.m_146870_();

        // The sound plays at the player's position, while the particles appear at the entity's
        // position.
        sl.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
            SoundEvents.f_11871_,
            SoundSource.PLAYERS, 0.4F, 1.6F);
        sl.m_8767_(ParticleTypes.f_123810_,
            m_20185_(), m_20186_(), m_20189_(), 4, 0.1, 0.1, 0.1, 0.02);
    }

    @Nullable
    private ItemStack firstNonFullFrasco(Player p) {
        for (ItemStack s : p.m_150109_().f_35974_)   if (isNonFullFrasco(s)) return s;
        for (ItemStack s : p.m_150109_().f_35976_) if (isNonFullFrasco(s)) return s;
        return null;
    }

    // ─── Particle glow ───────────────────────────────────────────────────────

    private void emitGlowParticles(ServerLevel sl) {
        // Tinted dust particle matching Polvo's color
        int r = (COLOR_RGB >> 16) & 0xFF;
        // These lines unpack the red, green and blue bytes of COLOR_RGB, ignoring alpha, and scale
        // them to 0–1. For example, 0xFF gives 1.0 and 0xC9 gives 201/255 ≈ 0.79.
        int g = (COLOR_RGB >> 8)  & 0xFF;
        int b = (COLOR_RGB)       & 0xFF;

        DustParticleOptions dust = new DustParticleOptions(
            new Vector3f(r / 255f, g / 255f, b / 255f), 0.9f);

        // Each call adds two dust particles 0.15 above the entity. Since the caller fires every
        // third tick, that is about two per three ticks.
        sl.m_8767_(dust,
            m_20185_(), m_20186_() + 0.15, m_20189_(),
            2, 0.05, 0.05, 0.05, 0.0);

        // A 1-in-8 chance adds one extra particle of the same type used on capture.
        if (f_19796_.m_188503_(8) == 0) {
            sl.m_8767_(ParticleTypes.f_123810_,
                m_20185_(), m_20186_() + 0.15, m_20189_(),
                1, 0.0, 0.0, 0.0, 0.01);
        }
    }
}
