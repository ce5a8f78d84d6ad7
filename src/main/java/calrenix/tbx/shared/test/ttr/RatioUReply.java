/*
 * Reply to a RatioUReq, paired with it through RatioReply's type parameter.
 */
package calrenix.tbx.shared.test.ttr;

public interface RatioUReply extends RatioReply<RatioUReq> {

}
