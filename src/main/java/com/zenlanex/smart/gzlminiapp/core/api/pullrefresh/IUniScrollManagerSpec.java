/*
 * Empty interface: it declares no methods for implementers to provide.
 */
package com.zenlanex.smart.gzlminiapp.core.api.pullrefresh;

public interface IUniScrollManagerSpec {
}
