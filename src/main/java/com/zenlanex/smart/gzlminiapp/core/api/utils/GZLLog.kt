/*
 * Class with only a private constructor and no members, so outside code cannot instantiate it.
 */
package com.zenlanex.smart.gzlminiapp.core.api.utils

class GZLLog private constructor()
