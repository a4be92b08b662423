package com.dorrerio.changestream;

public abstract class MongoDbChangeStream {
}
