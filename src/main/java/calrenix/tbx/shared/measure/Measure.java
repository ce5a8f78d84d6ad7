package calrenix.tbx.shared.measure;

/**
 * Measurement channels. The ordinal of a {@link Channel} is the channel id
 * stored in record files.
 */
public interface Measure {

  public enum Channel {
    CH1U, CH1I, CH2U, CH2I, CH3U, CH3I, CH4U, CH4I, DC100I, ACI, R1, R2, HVU, HVI, AC250U, DC300U, AC250I,
    DC1I, DC16I, MOTIONU, MOTIONI, MOTIONUOUT, CTRL1I, CTRL1U, CTRL2I, CTRL2U, MOTIONUHIGHZ, ACU, INVALIDCH,
    R1I, R2I, R1U, R2U;

    /**
     * @param id channel id (ordinal)
     * @return the channel with this id
     */
    public static Channel valueOf(int id) {
      return values()[id];
    }
  }

  public enum BinaryChannel {
    TIM_CHB, TIM_CHB2, INV_EN, DC_EN, TIM_CHC, TIM_CHC2, CNT_1, CNT_2, TRIG_1, TRIG_2, INV_AMP, DC_AMP, TIM_CHA,
    TIM_CHA2, PAD3, PAD4
  }
}
