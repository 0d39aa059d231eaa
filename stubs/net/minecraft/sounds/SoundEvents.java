// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

import java.util.List;

public class SoundEvents {
    public static final SoundEvent f_11700_ = new SoundEvent("f_11700_");
    public static final SoundEvent f_11871_ = new SoundEvent("f_11871_");
    public static final List<Holder<SoundEvent>> f_215702_ = List.of(() -> new SoundEvent("f_215702_[0]"));
}
