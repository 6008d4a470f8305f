package net.minecraft;

/** Stand-in for Minecraft's villager, declaring all that VillagerMixin targets. */
public class class_1646 extends class_1297 {
    private final class_4136 field_18534 = new class_4136();

    public void method_18870(class_4151 event, class_1297 entity) {
        if (event == class_4151.field_18474) {
            field_18534.add(entity.method_5667(), 20);
        }
    }

    public int method_20594(class_1657 player) { return field_18534.method_19073(player.method_5667(), type -> true); }

    /**
     * Empty here, unlike Minecraft's villager, which saves its own data.
     */
    public void method_5652(class_11372 output) {}

    public void method_5749(class_11368 input) {}

    public void method_66649(class_9473 components) {}

    @Override
    protected <T> boolean method_66654(class_9331<T> type, T value) { return super.method_66654(type, value); }
}
