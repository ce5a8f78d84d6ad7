/*
 * Reply to a RatioIReq, paired with it through RatioReply's type parameter.
 */
package calrenix.tbx.shared.test.ttr;

public interface RatioIReply extends RatioReply<RatioIReq> {
}
