package app.measurement;

// Lookup tables mapping enum ordinals to switch branch numbers.
public abstract class EnumIndexMaps {
    /**
     * Each array is indexed by enum ordinal. A slot never assigned stays 0, which selects the
     * default branch.
     */
    public static final int[] consentTypeMap;
    public static final int[] smallStateMap;
    public static final int[] consentStatusMap;

    static {
        // These arrays must have at least 3 and 5 slots. Fewer would throw
        // ArrayIndexOutOfBoundsException, which the catches do not handle, and fail class
        // initialization.
        int[] smallStates = new int[enums.EnumValues.values(3).length];
        smallStateMap = smallStates;
        try {
            smallStates[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            smallStates[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        int[] consentTypes = new int[enums.EnumValues.values(5).length];
        consentTypeMap = consentTypes;
        try {
            consentTypes[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            consentTypes[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            consentTypes[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            consentTypes[4] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        int[] consentStatuses = new int[enums.EnumValues.values(5).length];
        consentStatusMap = consentStatuses;
        try {
            consentStatuses[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            consentStatuses[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The branch numbers here do not follow ordinal order: ordinal 4 maps to 3 and ordinal
            // 3 maps to 4.
            consentStatuses[4] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            consentStatuses[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
