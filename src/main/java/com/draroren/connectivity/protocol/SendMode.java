package com.draroren.connectivity.protocol;

/**
 * syn retransmits only the head of the pending queue; asyn schedules retries for every packet at
 * once.
 */
enum SendMode
{
	syn,
	asyn
}
