#!/usr/bin/env python3
"""Stand-in for geckodriver, msedgedriver and safaridriver, which this machine cannot have.

It is not a Firefox, Edge or Safari driver: it starts Debian's /usr/bin/chromedriver on a free port
and forwards every WebDriver command to it unchanged (it stops after /shutdown), so the browser behind it is headless Chromium.
Only the new-session request is rewritten: the vendor options' arguments become Chromium ones
(-profile DIR gives --user-data-dir=DIR, Chromium -- flags are kept).
"""
import http.client
import http.server
import json
import signal
import socket
import subprocess
import sys
import threading
import time


def requested_port(argv):
    for index, arg in enumerate(argv):
        if arg.startswith('--port='):
            return int(arg.split('=', 1)[1])
        if arg == '--port':
            return int(argv[index + 1])
    raise SystemExit('usage: ' + argv[0] + ' --port=N')


def free_port():
    with socket.socket() as sock:
        sock.bind(('127.0.0.1', 0))
        return sock.getsockname()[1]


def chromium_session(body):
    """Replaces the requested capabilities with Chromium ones built from the vendor options."""
    capabilities = json.loads(body or b'{}').get('capabilities', {})
    requested = dict(capabilities.get('alwaysMatch', {}))
    requested.update((capabilities.get('firstMatch') or [{}])[0])
    vendor = requested.get('moz:firefoxOptions') or requested.get('ms:edgeOptions') or {}
    args = ['--no-sandbox', '--headless=new']
    given = iter(vendor.get('args', []))
    for arg in given:
        if arg == '-profile':
            args.append('--user-data-dir=' + next(given))
        elif arg.startswith('--'):
            args.append(arg)
    chromium = {'browserName': 'chrome', 'goog:chromeOptions': {'args': list(dict.fromkeys(args))}}
    return json.dumps({'capabilities': {'alwaysMatch': chromium}}).encode()


class Forwarder(http.server.BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    chromedriver_port = 0

    def forward(self):
        body = self.rfile.read(int(self.headers.get('Content-Length', 0)))
        if self.command == 'POST' and self.path.rstrip('/') == '/session':
            body = chromium_session(body)
        connection = http.client.HTTPConnection('127.0.0.1', self.chromedriver_port)
        try:
            headers = {'Content-Type': 'application/json; charset=utf-8'} if body else {}
            connection.request(self.command, self.path, body or None, headers)
            answer = connection.getresponse()
            content = answer.read()
            self.send_response(answer.status)
            self.send_header('Content-Type', answer.getheader('Content-Type', 'application/json; charset=utf-8'))
            self.send_header('Content-Length', str(len(content)))
            self.end_headers()
            self.wfile.write(content)
            if self.path == '/shutdown':
                threading.Thread(target=self.server.shutdown).start()
        finally:
            connection.close()

    do_GET = do_POST = do_DELETE = forward

    def log_message(self, *args):
        pass


def main():
    port = requested_port(sys.argv)
    Forwarder.chromedriver_port = free_port()
    chromedriver = subprocess.Popen(['/usr/bin/chromedriver', '--port=%d' % Forwarder.chromedriver_port])
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    try:
        for _ in range(100):
            try:
                socket.create_connection(('127.0.0.1', Forwarder.chromedriver_port), 0.1).close()
                break
            except OSError:
                time.sleep(0.1)
        http.server.ThreadingHTTPServer(('127.0.0.1', port), Forwarder).serve_forever()
    finally:
        chromedriver.terminate()


if __name__ == '__main__':
    main()
