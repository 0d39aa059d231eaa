/*
 * Registers the Chispa entity type in the AMBIENT category under the id chispas:chispa, and
 * provides two static handlers. One receives the attribute-creation event and the other the
 * spawn-placement event. They use ChispaEntity.createAttributes and ChispaEntity::checkSpawnRules
 * for attributes and spawning.
 */
package com.welredor.chispas.registry;

import com.welredor.chispas.entity.ChispaEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "chispas");

    /**
     * The hitbox is 0.6 by 0.6, and the string id passed at build time is chispas:chispa, matching
     * the registered name.
     */
    public static final RegistryObject<EntityType<ChispaEntity>> CHISPA = ENTITIES.register("chispa",
            () -> EntityType.Builder.<ChispaEntity>m_20704_(ChispaEntity::new, MobCategory.AMBIENT)
                    .m_20699_(0.6F, 0.6F) // tamaño hitbox
                    .m_20702_(8) // rango de tracking cliente
                    .m_20712_(new ResourceLocation("chispas", "chispa").toString()));

    // Registrar atributos
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // CHISPA.get() is resolved when the event fires, so the entity type must already be
        // registered.
        event.put(CHISPA.get(), ChispaEntity.createAttributes().m_22265_());
    }

    // Registrar reglas de spawn
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // REPLACE overwrites any placement already registered for this type, with no placement
        // restriction, the heightmap type shown and checkSpawnRules as the predicate.
        event.register(
                CHISPA.get(),
                SpawnPlacements.Type.NO_RESTRICTIONS,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ChispaEntity::checkSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
    }
}
