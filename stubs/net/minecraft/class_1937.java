// Stand-in for Minecraft 1.21.5's World (net.minecraft.world.World), not the real class: a flat world (stone
// up to y=63, air above) that holds changed blocks, entities and the time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
    private static final int GROUND_LEVEL = 63;
    private final Map<class_2338, class_2680> changedBlocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private long time;

    /** getBlockState */
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = changedBlocks.get(pos);
        if (state != null) {
            return state;
        }
        return (pos.method_10264() <= GROUND_LEVEL ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        changedBlocks.put(pos, state);
    }

    /** getTime */
    public long method_8510() {
        return time;
    }

    public void tickTime() {
        time++;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public List<class_1297> getEntities() {
        return entities;
    }
}
