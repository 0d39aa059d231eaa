// Stand-in for Minecraft.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

public class Vec3Argument implements ArgumentType<String[]> {
    public static Vec3Argument m_120841_() { return new Vec3Argument(); }

    @Override
    public String[] parse(StringReader reader) throws CommandSyntaxException {
        String[] coordinates = new String[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0 && reader.canRead()) reader.skip();
            coordinates[i] = reader.readToken();
            // Caret local coordinates are rejected here, though Minecraft accepts them.
            if (!coordinates[i].matches("~?(-?\\d+(\\.\\d+)?)?") || coordinates[i].isEmpty()) {
                throw new CommandSyntaxException("Incomplete or invalid position (expected 3 coordinates): '" + coordinates[i] + "'");
            }
        }
        return coordinates;
    }

    public static Vec3 m_120844_(CommandContext<CommandSourceStack> context, String name) {
        String[] c = context.getArgument(name, String[].class);
        Vec3 origin = context.getSource().getPosition();
        return new Vec3(resolve(c[0], origin.f_82479_), resolve(c[1], origin.f_82480_), resolve(c[2], origin.f_82481_));
    }

    private static double resolve(String coordinate, double origin) {
        boolean relative = coordinate.startsWith("~");
        String number = relative ? coordinate.substring(1) : coordinate;
        // Whole absolute x and z values are not centred here, whereas Minecraft adds 0.5 to them.
        return (relative ? origin : 0) + (number.isEmpty() ? 0 : Double.parseDouble(number));
    }
}
