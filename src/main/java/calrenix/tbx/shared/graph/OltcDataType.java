package calrenix.tbx.shared.graph;

/**
 * The Enum OltcDataType describes data types stored as OLTC data set.
 */
public enum OltcDataType {

    /** The Voltage high measurement data. */
    VOLTAGE_HIGH("blue"),

    /** The Voltage low measurement data. */
    VOLTAGE_LOW("red"),

    /** The Current high measurement data. */
    CURRENT_HIGH("green"),

    /** The Current motor measurement data. */
    CURRENT_MOTOR("purple"),

    /** The Resistance calculated data. */
    RESISTANCE("black");

    /** The color. */
    private final String color;

    /**
     * Creates new data description.
     *
     * @param color the color used to plot
     */
    private OltcDataType(String color) {
        // Color name used when plotting this data series.
        this.color = color;
    }

    /**
     * Returns color associated to this data type.
     *
     * @return color associated to this data type
     */
    public String getColor(){
        return color;
    }

    /**
     * Checks if data is recorded or calculated - just resistance in this case.
     *
     * @return true, if is calculated
     */
    public boolean isCalculated(){
        // Only RESISTANCE is calculated and all other types are recorded, so a new constant counts
        // as recorded unless it is added here.
        return this == RESISTANCE;
    }



}
