// Stand-in for Minecraft 1.20.1 with Forge 47: the game's start. Loads the mods as Forge does, opens a
// single-player world and reads what the player types, a line at a time, from standard input.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import static net.minecraft.commands.Commands.m_82127_;
import static net.minecraft.commands.Commands.m_82129_;

public class Main {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.m_129783_();
    public final Player player = new Player(level, "Dev");
    private final CommandSourceStack source = new CommandSourceStack(player, 4);
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<String, IGuiOverlay> overlays;

    public static void main(String[] args) throws Exception {
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            game.run(line).forEach(System.out::println);
        }
    }

    public Main() throws Exception {
        IEventBus modBus = new EventBus();
        loadMods(modBus);
        for (Registry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES,
                ForgeRegistries.ENTITY_TYPES, Registries.f_279569_)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers()).renderers
                .forEach((type, provider) -> renderers.put(type, provider.create(new EntityRendererProvider.Context())));
        overlays = modBus.post(new RegisterGuiOverlaysEvent()).overlays;
        registerGameCommands(server.dispatcher);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));

        level.m_7967_(player);
        Minecraft.m_91087_().f_91073_ = level;
        Minecraft.m_91087_().f_91074_ = player;
    }

    /** Finds each mods.toml, and in the classes beside it each mod id's @Mod class and the subscribers. */
    private static void loadMods(IEventBus modBus) throws Exception {
        List<String> modIds = new ArrayList<>();
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = Main.class.getClassLoader();
        for (URL toml : java.util.Collections.list(loader.getResources("META-INF/mods.toml"))) {
            boolean inMods = false;
            for (String line : new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                // Picks modId lines by pattern instead of parsing TOML as Forge does: a line
                // starting with [ changes section, and only lines under [[mods]] count.
                if (line.startsWith("[")) inMods = line.trim().equals("[[mods]]");
                else if (inMods && line.matches("\\s*modId\\s*=.*")) modIds.add(line.replaceAll(".*=\\s*\"(.*)\".*", "$1"));
            }
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
        }
        if (modIds.isEmpty()) throw new IllegalStateException("No META-INF/mods.toml on the class path: there is no mod to load");
        for (String id : modIds) {
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No class annotated @Mod(\"" + id + "\") was found"));
            new FMLJavaModLoadingContext(modBus);
            modClass.getConstructor().newInstance();
            Component.loadLanguage(id);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // The annotation's Dist value is never checked, so client-only subscribers register
            // too; Forge registers a subscriber only on the sides it names.
            if (subscriber == null || !modIds.contains(subscriber.modid())) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
    }

    /** Runs one typed line and returns what the player is shown, then what is seen and heard. */
    public List<String> run(String line) {
        try {
            server.dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            player.m_5661_(Component.m_237113_(e.getMessage()), false);
        } catch (RuntimeException e) {
            player.m_5661_(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e), false);
        }
        List<String> out = new ArrayList<>(player.messages);
        out.addAll(level.effects);
        player.messages.clear();
        level.effects.clear();
        level.tally.clear();
        return out;
    }

    private int say(String message) {
        player.m_5661_(Component.m_237113_(message), false);
        return 1;
    }

    private static <T> T lookup(Registry<T> registry, ResourceLocation id) throws CommandSyntaxException {
        T value = registry.get(id);
        if (value == null) throw new CommandSyntaxException("Unknown id '" + id + "'");
        return value;
    }

    private static String name(Item item) { return Component.m_237115_(item.getDescriptionId()).getString(); }

    private void registerGameCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        ArgumentType<ResourceLocation> id = reader -> new ResourceLocation(reader.readToken());
        Scoreboard scoreboard = server.m_129896_();
        dispatcher.register(m_82127_("setblock").then(m_82129_("pos", BlockPosArgument.m_118239_()).then(m_82129_("id", id).executes(c -> {
            BlockPos pos = BlockPosArgument.m_264582_(c, "pos");
            level.m_7731_(pos, lookup(ForgeRegistries.BLOCKS, c.getArgument("id", ResourceLocation.class)).defaultBlockState(), 3);
            return say("Changed the block at " + pos);
        }))));
        // Takes only an item id and gives one to this player; Minecraft's /give also takes targets
        // and an optional count.
        dispatcher.register(m_82127_("give").then(m_82129_("id", id).executes(c -> {
            Item item = lookup(ForgeRegistries.ITEMS, c.getArgument("id", ResourceLocation.class));
            if (!player.m_150109_().add(new ItemStack(item))) throw new CommandSyntaxException("No free slot");
            return say("Gave 1 [" + name(item) + "] to " + player.name);
        })));
        dispatcher.register(m_82127_("team")
                .then(m_82127_("add").then(m_82129_("name", StringArgumentType.word()).executes(c -> {
                    String name = StringArgumentType.getString(c, "name");
                    if (scoreboard.getPlayerTeam(name) != null) throw new CommandSyntaxException("A team already exists by that name");
                    scoreboard.addPlayerTeam(name);
                    return say("Created team " + name);
                })))
                .then(m_82127_("join").then(m_82129_("name", StringArgumentType.word()).executes(c -> {
                    Team team = scoreboard.getPlayerTeam(StringArgumentType.getString(c, "name"));
                    if (team == null) throw new CommandSyntaxException("Unknown team '" + StringArgumentType.getString(c, "name") + "'");
                    scoreboard.addPlayerToTeam(player.name, team);
                    return say("Added " + player.name + " to team " + team.m_5758_());
                }))));
        dispatcher.register(m_82127_("tp").then(m_82129_("pos", Vec3Argument.m_120841_()).executes(c -> {
            Vec3 to = Vec3Argument.m_120844_(c, "pos");
            player.m_7678_(to.f_82479_, to.f_82480_, to.f_82481_, player.m_146908_(), player.getXRot());
            return say(String.format("Teleported %s to %.2f, %.2f, %.2f", player.name, to.f_82479_, to.f_82480_, to.f_82481_));
        })));
        dispatcher.register(m_82127_("data").then(m_82127_("get").then(m_82127_("block").then(m_82129_("pos", BlockPosArgument.m_118239_()).executes(c -> {
            BlockPos pos = BlockPosArgument.m_264582_(c, "pos");
            BlockEntity be = level.m_7702_(pos);
            return say(level.m_8055_(pos) + (be == null ? "" : " " + be.saveWithoutMetadata()));
        })))));

        // What the player does with mouse and keys
        dispatcher.register(m_82127_("select").then(m_82129_("slot", IntegerArgumentType.integer(1, 9)).executes(c -> {
            player.m_150109_().f_35977_ = IntegerArgumentType.getInteger(c, "slot") - 1;
            return say("Selected hotbar slot " + IntegerArgumentType.getInteger(c, "slot"));
        })));
        // Like /select, this and the later player commands are not Minecraft's; each calls
        // directly what the game calls on a key press, click or frame.
        dispatcher.register(m_82127_("sneak").executes(c -> {
            player.setShiftKeyDown(!player.m_6144_());
            return say(player.m_6144_() ? "Sneaking" : "Standing up");
        }));
        dispatcher.register(m_82127_("use").executes(c -> {
            ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
            if (held.m_41619_() || player.m_36335_().isOnCooldown(held.m_41720_())) return say("Used: " + InteractionResult.PASS);
            return say("Used: " + held.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).result());
        }));
        dispatcher.register(m_82127_("useon").then(m_82129_("pos", BlockPosArgument.m_118239_()).executes(c -> {
            BlockPos pos = BlockPosArgument.m_264582_(c, "pos");
            BlockState state = level.m_8055_(pos);
            // Calls only the block's use, even when sneaking with an item in hand; Minecraft then
            // skips the block, and otherwise falls back to the held item's useOn when the block
            // does not consume the click.
            return say("Used on " + state + ": " + state.getBlock().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos)));
        })));
        dispatcher.register(m_82127_("interact").executes(c -> {
            // Minecraft aims along the player's view; here the nearest pickable living entity
            // within three blocks is chosen whatever the facing.
            LivingEntity target = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(3.0)).stream()
                    .filter(e -> e != player && e.m_6087_() && e.m_20280_(player) <= 9.0)
                    .min(Comparator.comparingDouble(e -> e.m_20280_(player))).orElse(null);
            if (target == null) throw new CommandSyntaxException("Nothing to interact with within reach");
            ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
            InteractionResult result = target.m_6096_(player, InteractionHand.MAIN_HAND);
            if (result == InteractionResult.PASS && !held.m_41619_()) result = held.m_41720_().m_6880_(held, player, target, InteractionHand.MAIN_HAND);
            return say("Interacted with " + ForgeRegistries.ENTITY_TYPES.getKey(target.getType()) + ": " + result);
        }));
        dispatcher.register(m_82127_("tick").then(m_82129_("n", IntegerArgumentType.integer(1, 72000)).executes(c -> {
            int n = IntegerArgumentType.getInteger(c, "n");
            for (int i = 0; i < n; i++) level.tick();
            say(n + " ticks: " + (level.tally.isEmpty() ? "nothing seen or heard" : level.tally));
            level.effects.clear();
            return n;
        })));
        dispatcher.register(m_82127_("inventory").executes(c -> {
            for (ItemStack stack : Stream.concat(player.m_150109_().f_35974_.stream(), player.m_150109_().f_35976_.stream()).toList()) {
                if (stack.m_41619_()) continue;
                Item item = stack.m_41720_();
                List<Component> tooltip = new ArrayList<>();
                item.m_7373_(stack, level, tooltip, new TooltipFlag() {});
                say(name(item) + " x" + stack.getCount() + (item.m_5812_(stack) ? ", foil" : "")
                        + (item.m_142522_(stack) ? String.format(", bar %d/13 #%06X", item.m_142158_(stack), item.m_142159_(stack)) : "")
                        + (tooltip.isEmpty() ? "" : ", tooltip: " + tooltip));
            }
            return 1;
        }));
        dispatcher.register(m_82127_("creative").executes(c -> {
            for (CreativeModeTab tab : Registries.f_279569_.values()) {
                say(tab.getDisplayName() + ": " + tab.getDisplayItems().stream().map(Main::name).toList());
            }
            return 1;
        }));
        dispatcher.register(m_82127_("frame").executes(c -> frame()));
        dispatcher.register(m_82127_("reloadchunks").executes(c -> {
            level.reloadBlockEntities();
            return say("Reloaded " + level.blockEntities().size() + " block entities");
        }));
    }

    @SuppressWarnings("unchecked")
    private int frame() {
        List<String> out = new ArrayList<>();
        Objective sidebar = level.m_6188_().getDisplayObjective(1);
        if (sidebar != null) {
            out.add("sidebar " + sidebar.displayName());
            level.m_6188_().getScores(sidebar).forEach((name, score) -> out.add("  " + name + " " + score.getScore()));
        }
        GuiGraphics graphics = new GuiGraphics(out);
        overlays.forEach((name, overlay) -> {
            out.add("overlay " + name);
            // Each overlay gets a fixed 427 by 240 screen and partial tick 0; Minecraft passes the
            // window's scaled size and the frame's partial tick.
            overlay.render(new ForgeGui(), graphics, 0.0F, 427, 240);
        });
        MultiBufferSource buffers = new MultiBufferSource(out);
        for (Entity entity : level.entities()) {
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.getType());
            if (renderer == null) continue;
            out.add("entity " + ForgeRegistries.ENTITY_TYPES.getKey(entity.getType()) + " at " + entity.m_20183_());
            PoseStack pose = new PoseStack();
            pose.m_85850_().pose().translate((float) (entity.m_20185_() - player.m_20185_()),
                    (float) (entity.m_20186_() - player.m_20186_() - player.m_20192_()), (float) (entity.m_20189_() - player.m_20189_()));
            // Packed light 0 is passed, where Minecraft passes the light at the entity, so any
            // quad lit above 0 took its light from the renderer.
            renderer.m_7392_(entity, entity.m_146908_(), 0.0F, pose, buffers, 0);
        }
        out.forEach(this::say);
        return 1;
    }
}
