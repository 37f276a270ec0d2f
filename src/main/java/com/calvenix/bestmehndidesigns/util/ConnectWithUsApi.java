package com.calvenix.bestmehndidesigns.util;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.UpdateSuccess;

// The server's plain status/msg answer: the same response as UpdateSuccess.
public class ConnectWithUsApi extends UpdateSuccess {
}
