/*
 * Checks BreakerSequenceLogic, which reads a sequence string of C, O and - with one delay per
 * character. It also checks ParameterLib, which lists the timing parameters of a manoeuvre and
 * fills each one through the supplied ParaCalc.
 */
package calrenix.tbx.shared.test.breaker;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.util.List;

import org.testng.annotations.Test;

import calrenix.trax.common.message.MessageFactory;

/** Circuit-breaker sequence rules and the timing-parameter table. */
public class BreakerTest {

  @Test
  public void closeOpenSequenceWithParameters() {
    // Three characters need three delays; the delay of 300 sits at index 1, the position of the
    // dash, and the O is at index 2.
    BreakerSequenceLogic co = new BreakerSequenceLogic("C-O", List.of(0, 300, 0));
    assertTrue(co.checkParameters());
    assertEquals(co.getOpenIndex(0), 2);
    assertEquals(co.getDelay(1), 300);

    // The calculator sets each result's value to half its parameter number and marks it valid,
    // e.g. parameter 405 gives 202.5.
    ParameterLib lib = new ParameterLib(new ParaCalc() {
      public void Calculate(int nr, BreakerParamResult result) {
        result.setValue(nr * 0.5);
        result.setValid(true);
      }
      public BreakerParamResult CreateParamResult() {
        return MessageFactory.Factory.create(BreakerParamResult.class).as();
      }
    }, "");
    assertTrue(lib.SupportedManouvers().contains(co.getOperations()));
    List<BreakerParamResult> open = lib.CalculateParameters("O");
    // The open manoeuvre is expected to yield ten parameters, the last being number 405 for object
    // O TCMD1.
    assertEquals(open.size(), 10);
    assertEquals(open.get(9).getNr(), 405);
    assertEquals(open.get(9).getObjectId(), "O TCMD1");
    assertEquals(open.get(9).getValue(), 202.5);
    // A manoeuvre the library does not know gives an empty list rather than an error.
    assertTrue(lib.CalculateParameters("X").isEmpty());
  }

  @Test
  public void sequenceRules() {
    assertTrue(new BreakerSequenceLogic("O-CO", List.of(0, 300, 0, 0)).checkParameters());
    assertFalse(new BreakerSequenceLogic("--", List.of(0, 0)).checkParameters(), "no operation");
    assertFalse(new BreakerSequenceLogic("C-O-C", List.of(0, 0, 0, 0, 0)).checkParameters(), "two closes");
    assertFalse(new BreakerSequenceLogic("OO", List.of(0, 0)).checkParameters(), "not alternating");
    // Two operations need two delays, so a list with one is rejected.
    assertFalse(new BreakerSequenceLogic("CO", List.of(0)).checkParameters(), "a delay missing");
    assertFalse(new BreakerSequenceLogic("C/O", List.of(0, 0, 0)).checkParameters(), "unknown operation");
  }
}
