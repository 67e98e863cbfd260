/*
 * Empty interface that declares no members for implementers to provide.
 */
package com.zenlanex.smart.gzlminiapp.core.api.navigator

interface INavigatorSpec
