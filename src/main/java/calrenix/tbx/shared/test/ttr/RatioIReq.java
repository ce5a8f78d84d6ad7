/*
 * Ratio request that also carries an I1 value. Its reply type is RatioIReply.
 */
package calrenix.tbx.shared.test.ttr;

public interface RatioIReq extends RatioReq<RatioIReply> {
    void setI1(double i1);

    double getI1();
}
