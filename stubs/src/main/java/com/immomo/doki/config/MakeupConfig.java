// Stand-in for the not-served Momo/Cosmos beauty SDK (com.immomo.*): called members only.
package com.immomo.doki.config;

public class MakeupConfig {
}
