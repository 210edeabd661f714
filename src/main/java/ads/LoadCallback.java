/*
 * Abstract callback type for the load calls; adds nothing to e_2.
 */
package ads;

import S.e_2;

public abstract class LoadCallback extends e_2 {
}
